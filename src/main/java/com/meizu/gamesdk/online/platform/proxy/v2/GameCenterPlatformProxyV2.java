/*
 * Forwards each IGameCenterPlatform call to a single GameSdkProxy created with the adapter,
 * passing arguments through without checks.
 */
package com.meizu.gamesdk.online.platform.proxy.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.online.platform.IGameCenterPlatform;
import com.meizu.gamesdk.online.platform.proxy.v2.controllers.GameSdkProxy;

/**
 * Adapts IGameCenterPlatform onto GameSdkProxy. Several methods forward to differently named
 * calls, such as loginOnline, authenticateRealName and exit.
 */
public class GameCenterPlatformProxyV2 implements IGameCenterPlatform {
	/**
	 * Lives as long as this adapter; every call, from init through exit, reaches this same
	 * GameSdkProxy.
	 */
	private GameSdkProxy mGameSdkProxy;

	public GameCenterPlatformProxyV2() {
		// Built eagerly, so it exists before init is called and every method can forward without a
		// null check.
		mGameSdkProxy = new GameSdkProxy();
	}

	@Override
	public void authenticateID(Activity activity, MzAuthenticateListener mzAuthenticateListener) {
		mGameSdkProxy.authenticateRealName(activity, mzAuthenticateListener);
	}

	@Override
	public void exitSDK(Activity activity, MzExitListener mzExitListener) {
		// The exit listener goes through untouched; the interface's exitSDK name maps to
		// GameSdkProxy.exit.
		mGameSdkProxy.exit(activity, mzExitListener);
	}

	@Override
	public void init(Context context, String appId, String appKey) {
		mGameSdkProxy.init(context, appId, appKey);
	}

	@Override
	public void login(Activity activity, MzLoginListener loginListener) {
		mGameSdkProxy.login(activity, loginListener);
	}

	@Override
	public void loginPayGame(Activity activity, MzLoginListener loginListener) {
		// loginPayGame routes to loginOnline, while the plain login below keeps its name.
		mGameSdkProxy.loginOnline(activity, loginListener);
	}

	@Override
	public void logout(Context context, MzLoginListener mzLoginListener) {
		mGameSdkProxy.logout(context, mzLoginListener);
	}

	@Override
	public void payOnline(Activity activity, Bundle payInfo, MzPayListener mzPayListener) {
		mGameSdkProxy.payOnline(activity, payInfo, mzPayListener);
	}

	@Override
	public void setMzAuthenticateListener(Activity activity, MzAuthenticateListener mzAuthListener) {
		// The activity argument is dropped here; only the listener reaches GameSdkProxy.
		mGameSdkProxy.setAuthenticateListener(mzAuthListener);
	}

	@Override
	public void submitRoleInfo(Activity activity, Bundle roleInfo) {
		mGameSdkProxy.submitRoleInfo(activity, roleInfo);
	}
}
