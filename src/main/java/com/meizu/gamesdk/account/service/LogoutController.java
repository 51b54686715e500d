/*
 * Clears the stored account at once on the calling thread. It then binds the account service on a
 * new thread and sends a logout naming only the package; the response is null, so no answer is
 * read. A missing service is skipped, a RemoteException is only logged, and the binding is
 * released in both cases.
 */
package com.meizu.gamesdk.account.service;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.account.service.binder.ServiceBinder;
import com.meizu.gamesdk.platform.PlatformManager;

/**
 * Drops the signed-in account and tells the Game Center, off the main thread.
 */
public final class LogoutController {
	private final Context context;

	public LogoutController(Context context) {
		// Kept as the application context, since the binding and the thread may run on after the
		// caller is gone.
		this.context = context.getApplicationContext();
	}

	public void logout() {
		PlatformManager.getInstance().setAccountInfo(null);
		final ServiceBinder<IAccountAuthService> binder = new ServiceBinder<>(context, BaseServiceController.CONVERTER,
				BaseServiceController.ACTION, BaseServiceController.GAME_CENTER, context.getPackageName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				IAccountAuthService service = binder.getService();
				try {
					if (service != null) {
						Bundle data = new Bundle();
						data.putString("packageName", context.getPackageName());
						service.logout(data, null);
					}
				} catch (RemoteException e) {
					Log.w("LogoutController", e);
				}
				binder.unbind();
			}
		}).start();
	}
}
