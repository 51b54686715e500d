/*
 * Runs one request against the account service. start binds it, and a new thread waits for the
 * binding and calls the subclass's invokeService with the shared response stub. Every outcome goes
 * through answer, which unbinds and hands the matching subclass hook to ThreadUtils.post: a
 * result, an error, or a service that is missing or throws RemoteException. A subclass only builds
 * the call and turns these three outcomes into listener calls.
 */
package com.meizu.gamesdk.account.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.account.service.binder.BinderConverter;
import com.meizu.gamesdk.account.service.binder.ServiceBinder;
import com.meizu.gamesdk.model.model.AppInfo;
import com.meizu.gamesdk.utils.ThreadUtils;

/**
 * One request to the Game Center's account service. The service is called off the main thread;
 * its answer comes back on the main thread.
 */
public abstract class BaseServiceController {
	static final String ACTION = "com.meizu.account.auth.service";
	static final String GAME_CENTER = "com.meizu.gamecenter.service";
	/**
	 * Turns the raw binder into the AIDL proxy; LogoutController reuses it together with ACTION
	 * and GAME_CENTER.
	 */
	static final BinderConverter<IAccountAuthService> CONVERTER = new BinderConverter<IAccountAuthService>() {
		@Override
		public IAccountAuthService convert(IBinder service) {
			return IAccountAuthService.Stub.asInterface(service);
		}
	};

	protected final Activity activity;
	protected final AppInfo appInfo;
	/**
	 * Set by start before the thread begins, and read by requestBundle on that thread.
	 */
	protected int requestCode;
	private ServiceBinder<IAccountAuthService> binder;

	public BaseServiceController(Activity activity, AppInfo appInfo) {
		this.activity = activity;
		this.appInfo = appInfo;
	}

	/**
	 * Call once per controller: binder is a single field, and answer unbinds whatever it holds at
	 * that time.
	 */
	public final void start(int requestCode) {
		this.requestCode = requestCode;
		binder = new ServiceBinder<>(activity, CONVERTER, ACTION, GAME_CENTER, activity.getPackageName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocks up to ten seconds; null means the bind failed or timed out, and it is
				// then handled exactly like a RemoteException.
				IAccountAuthService service = binder.getService();
				try {
					if (service == null) {
						throw new RemoteException("no account service");
					}
					// The response stub may answer later on another thread, and answer is called
					// from there rather than here.
					invokeService(service, response);
				} catch (RemoteException e) {
					answer(new Runnable() {
						@Override
						public void run() {
							onServiceException();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Unbinds before posting, so the hook runs with the connection already released; a second
	 * unbind does nothing because bound is cleared.
	 */
	private void answer(Runnable runnable) {
		binder.unbind();
		ThreadUtils.post(runnable);
	}

	/**
	 * One stub per controller; both callbacks copy their arguments into final locals so they can
	 * be posted.
	 */
	private final IAccountAuthResponse response = new IAccountAuthResponse.Stub() {
		@Override
		public void onResult(final Bundle data) {
			answer(new Runnable() {
				@Override
				public void run() {
					onServiceResult(data);
				}
			});
		}

		@Override
		public void onError(final int code, final String msg) {
			answer(new Runnable() {
				@Override
				public void run() {
					onServiceError(code, msg);
				}
			});
		}
	};

	/** What a login or pay request names: the game and the request's code. */
	protected final Bundle requestBundle() {
		// requestCode is the value given to start, so the service's request carries the caller's
		// code.
		Bundle data = new Bundle();
		data.putString("packageName", activity.getPackageName());
		data.putString("appid", appInfo.getAppId());
		data.putString("appkey", appInfo.getAppKey());
		data.putInt("requestCode", requestCode);
		return data;
	}

	protected abstract void invokeService(IAccountAuthService service, IAccountAuthResponse response)
			throws RemoteException;

	protected abstract void onServiceResult(Bundle data);

	protected abstract void onServiceError(int code, String msg);

	protected abstract void onServiceException();
}
