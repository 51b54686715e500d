/*
 * Sends a login request and reports the outcome. On success, the uid, session and name from the
 * answer bundle become the account stored in PlatformManager before the listener sees code 0. A
 * service error passes its code and message through. A missing or failing service gives code 100
 * with a fixed message.
 */
package com.meizu.gamesdk.account.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.GameInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.platform.PlatformManager;

public final class LoginController extends BaseServiceController {
	private final MzLoginListener listener;

	public LoginController(Activity activity, MzLoginListener listener, GameInfo gameInfo) {
		super(activity, gameInfo);
		this.listener = listener;
	}

	@Override
	protected void invokeService(IAccountAuthService service, IAccountAuthResponse response) throws RemoteException {
		service.login(requestBundle(), response);
	}

	@Override
	protected void onServiceResult(Bundle data) {
		MzAccountInfo accountInfo = new MzAccountInfo(data.getString("uid"), data.getString("session"),
				data.getString("name"));
		// Stored before the listener is called, so a listener that reads PlatformManager already
		// sees the new account.
		PlatformManager.getInstance().setAccountInfo(accountInfo);
		listener.onLoginResult(0, accountInfo, null);
	}

	@Override
	protected void onServiceError(int code, String msg) {
		listener.onLoginResult(code, null, msg);
	}

	@Override
	protected void onServiceException() {
		listener.onLoginResult(100, null, "游戏服务发生异常");
	}
}
