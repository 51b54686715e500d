/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.user;

public interface IUser {
    boolean isSupportMethod(String methodName);

    void login();

    void logout();

    void switchLogin();

    void submitRoleEvent(HuoUnionUserInfo huoUnionUserInfo);

    void showFloatButton();

    void hideFloatButton();

    void showAccountCenter();
}
