/*
 * Implements the union user interface on top of FlymeSDK and the Meizu platform. Building it
 * starts the permission-gated initialisation, and login restarts that initialisation when
 * HuoUnionAppFetcher says it is not done. Logout and account switching hide the float bar before
 * calling the platform logout. Switching reports a logout with code 1 and then starts a new login
 * marked as a switch.
 */
package com.zenrotor.huounion.meizu;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

public class UserImpl implements IUser {

    public UserImpl(Activity activity) {
        // Starts initialisation at once; its outcome reaches the union SDK through
        // HuoUnionAppFetcher.onResult.
        FlymeSDK.getInstance().sdkInitWrapper(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void login() {
        // When init is not done, the login is failed first and init is started again, so the game
        // must call login once more after a successful init.
        if (!HuoUnionAppFetcher.isSDKInitialized()) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            Activity activity = HuoUnionSDK.getInstance().getContext();
            if (activity == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
                return;
            }
            FlymeSDK.getInstance().sdkInitWrapper(activity);
            return;
        }
        FlymeSDK.getInstance().login(false);
    }

    @Override
    public void logout() {
        hideFloatButton();
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        MzLoginListener logoutListener = new MzLoginListener() {
            @Override
            public void onLoginResult(int code, MzAccountInfo mzAccountInfo, String msg) {
                HuoUnionUserFetcher.onLogoutFinished(0);
            }
        };
        MzGameCenterPlatform.logout(activity, logoutListener);
    }

    @Override
    public void switchLogin() {
        hideFloatButton();
        final Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            return;
        }
        MzLoginListener logoutListener = new MzLoginListener() {
            @Override
            public void onLoginResult(int code, MzAccountInfo mzAccountInfo, String msg) {
                // Reports the logout with 1, then logs in with the switch flag so that failures
                // from the new login are marked as part of a switch.
                HuoUnionUserFetcher.onLogoutFinished(1);
                FlymeSDK.getInstance().login(true);
            }
        };
        MzGameCenterPlatform.logout(activity, logoutListener);
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo huoUnionUserInfo) {

    }

    @Override
    public void showFloatButton() {
        FlymeSDK.getInstance().toggleFloatBar(true);
    }

    @Override
    public void hideFloatButton() {
        FlymeSDK.getInstance().toggleFloatBar(false);
    }

    @Override
    public void showAccountCenter() {
        // Shows a toast pointing the player to the assistant instead of opening an account center.
        ToastUtils.show("请从小助手进入账号中心");
    }

}
