/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.UnionServer;

import org.json.JSONException;

public final class HuoUnionPay {
    private static final HuoUnionPay INSTANCE = new HuoUnionPay();

    public static HuoUnionPay getInstance() {
        return INSTANCE;
    }

    /** The union makes its order from the game's and hands it to the channel's pay. */
    public void pay(Order order) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        if (sdk.token == null) {
            sdk.callback.onPayFail(-1, "未登录");
            return;
        }
        try {
            sdk.pay.pay(new PayInfoWrapper(UnionServer.createOrder(order, sdk.mem, sdk.getSDKParams())),
                    sdk.token);
        } catch (JSONException e) {
            sdk.callback.onPayFail(-1, e.getMessage());
        }
    }
}
