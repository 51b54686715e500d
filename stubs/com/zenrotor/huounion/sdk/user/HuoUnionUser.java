/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.UnionServer;

public final class HuoUnionUser {
    private static final HuoUnionUser INSTANCE = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return INSTANCE;
    }

    /** Starts an account switch unless one is under way. */
    public void switchLogin() {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        if (sdk.switching) {
            return;
        }
        sdk.switching = true;
        sdk.user.switchLogin();
    }

    public void submitRoleEvent(HuoUnionUserInfo info) {
        UnionServer.roleEvents.add(info);
        HuoUnionSDK.getInstance().user.submitRoleEvent(info);
    }
}
