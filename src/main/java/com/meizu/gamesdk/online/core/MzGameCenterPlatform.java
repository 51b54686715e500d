/*
 * Static facade over one shared IGameCenterPlatform instance. init lazily creates a
 * GameCenterPlatformProxyV2 in sGameCenterPlatform and hands it the app credentials, and the
 * platform calls forward to that instance. Until init has run, each forwarding call finds the
 * field null and returns without invoking its listener. The two auth-info methods bypass the
 * platform and call AuthInfoRequest directly. login and submitRoleInfo first check the calling
 * thread and the role bundle.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meizu.gamesdk.http.AuthInfoRequest;
import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.platform.IGameCenterPlatform;
import com.meizu.gamesdk.online.platform.proxy.v2.GameCenterPlatformProxyV2;
import com.meizu.gamesdk.utils.ThreadUtils;

/**
 * game center api
 */
public class MzGameCenterPlatform {
	/**
	 * Shared by all static methods and created only on the first init. A later init passes its
	 * credentials to the same instance again rather than building a new one.
	 */
	protected static IGameCenterPlatform sGameCenterPlatform;

	/**
	 * <p>调用该接口进行身份认证.</p>
	 *
	 * @param activity
	 * @param listener 见sdk提供的回调类
	 */
	public static final void authenticateID(Activity activity, final MzAuthenticateListener listener) {
		Log.i("MzGameSDK", "call authenticateIDInterface");
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.authenticateID(activity, listener);
		}
	}

	/**
	 * <p>调用该接口退出SDK.</p>
	 *
	 * @param activity
	 * @param listener 见sdk提供的回调类
	 */
	public static final void exitSDK(Activity activity, MzExitListener listener) {
		Log.i("MzGameSDK", "call exitSDKInterface");
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.exitSDK(activity, listener);
		}
	}

	/**
	 * A null accountInfo is answered with code 3 before any request is made. Otherwise the request
	 * is sent with 1 as the last argument, where the deprecated variant passes 0. This path calls
	 * listener directly, so the listener must be non-null when accountInfo is null.
	 */
	public static final void getMzAuthInfo(Activity activity,String appId, MzAccountInfo accountInfo, final MzAuthInfoListener listener) {
		Log.i("MzGameSDK", "call getMzAuthenticationInfoInterface");
		if (accountInfo == null) {
			Log.e("MzGameSDK", "MzGameCenterPlatform: getMzAuthenticationInfo accountInfo Null");
			listener.onFailed(0x3, "accountInfo can't be null");
			return;
		}
		AuthInfoRequest.getAuthInfo(appId, accountInfo, listener, 1);
	}

	/**
	 * @Deprecated 已废弃该方法，请开发者移步到 public static final void getMzAuthInfo
	 *
	 * @param activity
	 * @param accountInfo 账号信息
	 * @param listener    见sdk提供的回调类
	 */
	@Deprecated
	public static final void getMzAuthenticationInfo(Activity activity,String appId, MzAccountInfo accountInfo, final MzGetAuthInfoListener listener) {
		Log.i("MzGameSDK", "call getMzAuthenticationInfoInterface");
		if (accountInfo == null) {
			Log.e("MzGameSDK", "MzGameCenterPlatform: getMzAuthenticationInfo accountInfo Null");
			listener.fail(0x3, "accountInfo can't be null");
			return;
		}
		// Adapts the legacy listener to MzAuthInfoListener. Failures pass through with their code
		// and message unchanged, and success reports only the age taken from MzAuthInfo.
		AuthInfoRequest.getAuthInfo(appId, accountInfo, new MzAuthInfoListener() {
			@Override
			public void onFailed(int code, String message) {
				if (listener != null) {
					listener.fail(code, message);
				}
			}

			@Override
			public void onSuccess(int code, MzAuthInfo mzAuthInfo) {
				if (listener != null) {
					listener.success(code, mzAuthInfo.getAge());
				}
			}
		}, 0);
	}

	/**
	 * @param context
	 * @param appId   appId
	 * @param appKey  appKey
	 */
	public static final void init(Context context, String appId, String appKey) {
		Log.i("MzGameSDK", "call initInterface");
		// Lazy creation keeps one proxy across repeated init calls, so earlier listeners set on it
		// stay attached.
		if (sGameCenterPlatform == null) {
			sGameCenterPlatform = new GameCenterPlatformProxyV2();
		}
		sGameCenterPlatform.init(context, appId, appKey);
	}

	/**
	 * <p>调用该接口登录，必须在主线程调用.</p>
	 *
	 * @param activity
	 * @param listener 见sdk提供的回调类
	 */
	public static final void login(final Activity activity, final MzLoginListener listener) {
		Log.i("MzGameSDK", "call loginInterface");
		// Compares the current thread's id with the main looper's thread. From any other thread,
		// the call is refused: a toast and onLoginResult(4, null, message) are posted to the main
		// thread, and nothing is forwarded, even if init has run.
		if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "请在主线程调用登录", Toast.LENGTH_SHORT).show();
					listener.onLoginResult(4, null, "请在主线程调用登录");
				}
			});
			return;
		}
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.login(activity, listener);
		}
	}

	/**
	 * <p>调用该接口登出当前平台的登录状态.</p>
	 *
	 * @param context
	 * @param listener 见sdk提供的回调类
	 */
	public static final void logout(Context context, MzLoginListener listener) {
		Log.i("MzGameSDK", "call logoutInterface");
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.logout(context, listener);
		}
	}

	/**
	 * <p>调用该接口进行支付.</p>
	 *
	 * @param bundle   支付需要的相关参数
	 * @param activity 表示支付的activity
	 * @param listener 见sdk提供的回调类
	 */
	public static final void payOnline(Activity activity, Bundle bundle, MzPayListener listener) {
		Log.i("MzGameSDK", "call payInterface");
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.payOnline(activity, bundle, listener);
		}
	}

	/**
	 * @param activity
	 * @param listener 见sdk提供的回调类
	 */
	public static final void setMzAuthenticateListener(Activity activity, MzAuthenticateListener listener) {
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.setMzAuthenticateListener(activity, listener);
		}
	}

	/**
	 * <p>提交角色信息</p>
	 * <p/>
	 * <code>gameRoleInfo.putString("roleId", xxx);</code>
	 * <p>玩家角色ID 不允许传入空</p>
	 * <p/>
	 * <code>gameRoleInfo.putString("roleName", xxx);</code>
	 * <p>角色名称 不允许传入空</p>
	 * <p/>
	 *
	 * @param activity
	 * @param gameRoleInfo
	 * @throws ParamsException 角色信息为空或缺少roleId、roleName时抛出
	 */
	public static final void submitRoleInfo(Activity activity, Bundle gameRoleInfo) throws ParamsException {
		Log.i("MzGameSDK", "call submitRoleInfo");
		// Validation runs before the platform check, so a bad bundle throws ParamsException even
		// before init. TextUtils.isEmpty treats "" like a missing key; for example, roleId "" is
		// rejected just as an absent roleId is.
		if (gameRoleInfo == null) {
			throw new ParamsException("gameRoleInfo can't be null");
		}
		String roleId = gameRoleInfo.getString("roleId");
		if (TextUtils.isEmpty(roleId)) {
			throw new ParamsException(
					"roleId can't be null or empty string! " + "Please setRoleId before submitRoleInfo.");
		}

		String roleName = gameRoleInfo.getString("roleName");
		if (TextUtils.isEmpty(roleName)) {
			throw new ParamsException(
					"roleName can't be null or empty string! " + "Please setRoleName before submitRoleInfo.");
		}
		// Only a bundle with non-empty roleId and roleName gets this far.
		if (sGameCenterPlatform != null) {
			sGameCenterPlatform.submitRoleInfo(activity, gameRoleInfo);
		}
	}
}
