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
 * calls, such as init2, login2, payOnline2, loginOnline and authenticateRealName.
 */
public class GameCenterPlatformProxyV2 implements IGameCenterPlatform {
	private GameSdkProxy mGameCenterPlatform;

	/**
	 * One GameSdkProxy per instance. MzGameCenterPlatform keeps a single instance, so every call
	 * reaches the same proxy.
	 */
	public GameCenterPlatformProxyV2() {
		mGameCenterPlatform = new GameSdkProxy();
	}

	@Override
	public void authenticateID(Activity activity, MzAuthenticateListener mzAuthenticateinfoListener) {
		mGameCenterPlatform.authenticateRealName(activity, mzAuthenticateinfoListener);
	}

	@Override
	public void exitSDK(Activity activity, MzExitListener mzExitListener) {
		mGameCenterPlatform.exit(activity, mzExitListener);
	}

	@Override
	public void init(Context context, String appId, String appKey) {
		mGameCenterPlatform.init2(context, appId, appKey);
	}

	@Override
	public void login(Activity activity, MzLoginListener loginListener) {
		mGameCenterPlatform.login2(activity, loginListener);
	}

	@Override
	public void loginPayGame(Activity activity, MzLoginListener loginListener) {
		mGameCenterPlatform.loginOnline(activity, loginListener);
	}

	@Override
	public void logout(Context context, MzLoginListener mzLoginListener) {
		mGameCenterPlatform.logout(context, mzLoginListener);
	}

	@Override
	public void payOnline(Activity activity, Bundle payInfo, MzPayListener mzPayListener) {
		mGameCenterPlatform.payOnline2(activity, payInfo, mzPayListener);
	}

	@Override
	public void setMzAuthenticateListener(Activity activity, MzAuthenticateListener mzAuthListener) {
		// The activity argument is not forwarded here; only the listener is passed on.
		mGameCenterPlatform.setAuthenticateListener(mzAuthListener);
	}

	@Override
	public void submitRoleInfo(Activity activity, Bundle roleInfo) {
		mGameCenterPlatform.startGameCenter(activity, roleInfo);
	}
}
