/*
 * Sends a payment request built from the common request bundle plus the buy info under "buyInfo".
 * Every outcome is reported with a fresh bundle of the same buy info. A result passes on the
 * answer's own code and msg, an error passes on the service's code and message, and a missing or
 * failing service gives 100 with a fixed message.
 */
package com.meizu.gamesdk.account.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;

public final class PayController extends BaseServiceController {
	private final MzPayListener listener;
	private final MzBuyInfo buyInfo;

	public PayController(Activity activity, MzPayListener listener, GameInfo gameInfo, MzBuyInfo buyInfo) {
		super(activity, gameInfo);
		this.listener = listener;
		this.buyInfo = buyInfo;
	}

	@Override
	protected void invokeService(IAccountAuthService service, IAccountAuthResponse response) throws RemoteException {
		Bundle data = requestBundle();
		data.putBundle("buyInfo", buyInfo.toBundle());
		service.pay(data, response);
	}

	@Override
	protected void onServiceResult(Bundle data) {
		// A result is not the same as success: the code is whatever the answer bundle holds under
		// "code".
		listener.onPayResult(data.getInt("code"), buyInfo.toBundle(), data.getString("msg"));
	}

	@Override
	protected void onServiceError(int code, String msg) {
		listener.onPayResult(code, buyInfo.toBundle(), msg);
	}

	@Override
	protected void onServiceException() {
		listener.onPayResult(100, buyInfo.toBundle(), "游戏服务发生异常");
	}
}
