/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

/** The plug-in's pay results, handed to the game. */
public final class HuoUnionPayFetcher {
    private HuoUnionPayFetcher() {
    }

    public static void onChannelPaySuccess(String orderId) {
        HuoUnionSDK.getInstance().callback.onPaySuccess();
    }

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().callback.onPayFail(code, msg);
    }
}
