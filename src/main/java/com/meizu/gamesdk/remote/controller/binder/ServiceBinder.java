package com.meizu.gamesdk.remote.controller.binder;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.meizu.gamesdk.account.service.binder.BinderConverter;

/**
 * The game bar's binding: it never waits, and the listener hears each connection.
 */
public class ServiceBinder<T> extends com.meizu.gamesdk.account.service.binder.ServiceBinder<T> {
	public interface Listener<T> extends BinderConverter<T> {
		void onServiceConnected(T service);
	}

	private final Listener<T> listener;

	public ServiceBinder(Context context, Listener<T> listener, String action, String servicePackage,
						 String callerPackage) {
		super(context, listener, action, servicePackage, callerPackage);
		this.listener = listener;
	}

	/**
	 * @return the service, or null until it is connected
	 */
	@Override
	public T getService() {
		return service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		super.onServiceConnected(name, binder);
		listener.onServiceConnected(service);
	}
}
