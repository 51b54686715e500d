/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.UnionServer;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;

/** The plug-in's account results: a channel login becomes the union's token for the game. */
public final class HuoUnionUserFetcher {
    private HuoUnionUserFetcher() {
    }

    public static void accountSuccess(Mem mem) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        sdk.switching = false;
        sdk.mem = mem;
        sdk.token = UnionServer.login(mem, sdk.getSDKParams());
        sdk.callback.onLoginSuccess(sdk.token);
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) {
        HuoUnionSDK.getInstance().switching = false;
        HuoUnionSDK.getInstance().callback.onLoginFail(code, msg);
    }

    public static void onLogoutFinished(int type) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        sdk.mem = null;
        sdk.token = null;
        sdk.callback.onLogoutFinished(type);
    }
}
