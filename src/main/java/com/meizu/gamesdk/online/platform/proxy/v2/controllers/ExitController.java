/*
 * Supplies AccountServiceController's hooks for the exit call. The live request goes to
 * requestExit with package name, appid, appkey and common parameters, and the transaction bundle
 * carries type 10004. Each outcome hook results in exactly one MzExitListener.callback.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.model.AppInfo;
import com.meizu.gamesdk.remote.controller.AccountServiceController;

final class ExitController extends AccountServiceController {

	private MzExitListener listener;

	/**
	 * Package-private, so only code in this controllers package can create it. A null listener is
	 * refused because each hook calls it directly.
	 */
	ExitController(Activity activity, MzExitListener mzExitListener, AppInfo appInfo) {
		super(activity, appInfo);
		this.listener = mzExitListener;
		if (this.listener == null) {
			throw new IllegalArgumentException("MzExitListener cant be null!");
		}
	}

	@Override
	protected final void onServiceException() {
		Log.e("ExitController", "service exception");
		// A service exception has no code of its own, so it is reported as fixed code 100, as in
		// AuthenticateController.
		listener.callback(100, "游戏服务发生异常");
	}

	@Override
	protected final void onServiceError(int code, String msg) {
		Log.e("ExitController", "service error : " + msg + " , " + code);
		listener.callback(code, msg);
	}

	@Override
	protected final void onServiceResult(Bundle data) {
		Log.e("ExitController", "onServiceResult");
		// Absent keys fall back to Bundle defaults: code 0, msg null.
		listener.callback(data.getInt("code"), data.getString("msg"));
	}

	@Override
	protected final void requestService(IAccountAuthService service, IAccountAuthResponse response) throws RemoteException {
		String packageName = appContext.getPackageName();
		Bundle bundle = new Bundle();
		bundle.putString("packageName", packageName);
		bundle.putString("appid", appInfo.getAppId());
		bundle.putString("appkey", appInfo.getAppKey());
		// Common parameters are appended only here; buildTransactionBundle leaves them out.
		appendCommonParams(bundle);
		service.requestExit(bundle, response);
	}

	@Override
	protected final Bundle buildTransactionBundle() {
		String packageName = appContext.getPackageName();
		Bundle bundle = new Bundle();
		bundle.putInt("transaction_type", 10004);
		bundle.putString("packageName", packageName);
		bundle.putString("appid", appInfo.getAppId());
		bundle.putString("appkey", appInfo.getAppKey());
		return bundle;
	}
}
