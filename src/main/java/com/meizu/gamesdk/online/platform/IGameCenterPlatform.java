/*
 * Game-facing contract for the Game Center: init with the game's ids, then login, logout, pay,
 * exit, real-name checks and role submission. Results come back through the listener passed to
 * each call. Most calls take the current Activity, while init and logout accept any Context.
 * setMzAuthenticateListener registers a listener for real-name results that arrive later, outside
 * any single call.
 */
package com.meizu.gamesdk.online.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;

public interface IGameCenterPlatform {
	void authenticateID(Activity activity, MzAuthenticateListener listener);

	void exitSDK(Activity activity, MzExitListener listener);

	void init(Context context, String appId, String appKey);

	void login(Activity activity, MzLoginListener listener);

	void loginPayGame(Activity activity, MzLoginListener listener);

	void logout(Context context, MzLoginListener listener);

	void payOnline(Activity activity, Bundle payInfo, MzPayListener listener);

	void setMzAuthenticateListener(Activity activity, MzAuthenticateListener listener);

	void submitRoleInfo(Activity activity, Bundle roleInfo);
}
