/*
 * Turns a raw IBinder into the typed interface ServiceBinder hands out.
 */
package com.meizu.gamesdk.account.service.binder;

import android.os.IBinder;

public interface BinderConverter<T> {
	T convert(IBinder binder);
}
