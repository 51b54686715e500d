/*
 * Supplies the request and result hooks of AccountServiceController for real-name authentication.
 * requestService sends the app's package name, appid, appkey and the common parameters to
 * requestAuthenticateID. buildTransactionBundle describes the same call as transaction type 10003.
 * Each of the three outcome hooks becomes exactly one onAuthenticateIDResult call on the listener.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.model.AppInfo;
import com.meizu.gamesdk.remote.controller.AccountServiceController;

public final class AuthenticateController extends AccountServiceController {

	private MzAuthenticateListener listener;

	/**
	 * Every outcome hook calls the listener without a null check, so a null listener is rejected
	 * here with IllegalArgumentException.
	 */
	public AuthenticateController(Activity activity, MzAuthenticateListener listener, AppInfo appInfo) {
		super(activity, appInfo);
		this.listener = listener;
		if (this.listener == null) {
			throw new IllegalArgumentException("MzAuthenticateListener cant be null!");
		}
	}

	@Override
	protected final void onServiceException() {
		Log.e("AuthenticateController", "service exception");
		// An exception carries no code of its own, so it is reported as fixed code 100 with a
		// generic message.
		listener.onAuthenticateIDResult(100, "游戏服务发生异常");
	}

	@Override
	protected final void onServiceError(int code, String msg) {
		Log.e("AuthenticateController", "service error : " + msg + " , " + code);
		listener.onAuthenticateIDResult(code, msg);
	}

	@Override
	protected final void onServiceResult(Bundle data) {
		Log.e("AuthenticateController", "onServiceResult");
		// A missing "code" key reads as 0 and a missing "msg" as null, since these are Bundle's
		// defaults.
		listener.onAuthenticateIDResult(data.getInt("code"), data.getString("msg"));
	}

	@Override
	protected final void requestService(IAccountAuthService service, IAccountAuthResponse response) throws RemoteException {
		String packageName = appContext.getPackageName();
		Bundle bundle = new Bundle();
		bundle.putString("packageName", packageName);
		bundle.putString("appid", appInfo.getAppId());
		bundle.putString("appkey", appInfo.getAppKey());
		// Common parameters are added only to this live request, not to the transaction bundle
		// built below.
		appendCommonParams(bundle);
		service.requestAuthenticateID(bundle, response);
	}

	@Override
	protected final Bundle buildTransactionBundle() {
		String packageName = appContext.getPackageName();
		Bundle bundle = new Bundle();
		// 10003 marks the transaction as authentication, while ExitController uses 10004.
		bundle.putInt("transaction_type", 10003);
		bundle.putString("packageName", packageName);
		bundle.putString("appid", appInfo.getAppId());
		bundle.putString("appkey", appInfo.getAppKey());
		return bundle;
	}
}
