/*
 * Base for account-service requests that call the remote IAccountAuthService with a common set of
 * parameters. The parent class drives the binding and calls invokeService, which is final and
 * passes straight to the subclass's requestService. Before sending, a subclass calls
 * appendCommonParams on its request bundle. That call adds the inherited requestCode, a fixed SDK
 * version of 1 and a transaction bundle built fresh by buildTransactionBundle.
 */
package com.meizu.gamesdk.remote.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.account.service.BaseServiceController;
import com.meizu.gamesdk.model.model.AppInfo;

/**
 * An account service request that carries a transaction bundle.
 */
public abstract class AccountServiceController extends BaseServiceController {
	/**
	 * Kept as the application context so a long-lived request does not hold on to the Activity.
	 */
	protected final Context appContext;

	public AccountServiceController(Activity activity, AppInfo appInfo) {
		super(activity, appInfo);
		appContext = activity.getApplicationContext();
	}

	/**
	 * Calls buildTransactionBundle once per use, so every request carries its own new transaction
	 * bundle under the key transaction.
	 */
	protected final void appendCommonParams(Bundle bundle) {
		bundle.putInt("requestCode", requestCode);
		bundle.putInt("key_sdk_version", 1);
		bundle.putBundle("transaction", buildTransactionBundle());
	}

	/**
	 * Final, so subclasses cannot skip the single requestService step.
	 */
	@Override
	protected final void invokeService(IAccountAuthService service, IAccountAuthResponse response)
			throws RemoteException {
		requestService(service, response);
	}

	protected abstract void requestService(IAccountAuthService service, IAccountAuthResponse response)
			throws RemoteException;

	/**
	 * Called from appendCommonParams each time it runs; the result goes under the transaction key,
	 * where the tests read transaction_type.
	 */
	protected abstract Bundle buildTransactionBundle();
}
