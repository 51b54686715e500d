/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/** The plug-in's init and exit results, handed to the game. */
public final class HuoUnionAppFetcher {
    private HuoUnionAppFetcher() {
    }

    public static void onResult(int code, String msg) {
        HuoUnionSDK.getInstance().initialized = code == 1;
        HuoUnionSDK.getInstance().callback.onInitResult(code, msg);
    }

    public static void onExistResult(boolean exit) {
        HuoUnionSDK.getInstance().callback.onExitGameResult(exit ? 1 : 0);
    }

    public static boolean isSDKInitialized() {
        return HuoUnionSDK.getInstance().initialized;
    }
}
