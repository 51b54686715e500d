/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {
    void onInitResult(int errorCode, String reason);

    void onExitGameResult(int errorCode);

    void onLoginSuccess(UserToken token);

    void onLoginFail(int errorCode, String reason);

    void onLogoutFinished(int type);

    void onPaySuccess();

    void onPayFail(int errorCode, String reason);

    void submitRoleEventResult(int code, String message);
}
