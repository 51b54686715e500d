/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

/** The game's calls into the union, handed to the plug-in. */
public final class HuoUnionHelper {
    private static final HuoUnionHelper INSTANCE = new HuoUnionHelper();
    private final HuoUnionSDK sdk = HuoUnionSDK.getInstance();

    public static HuoUnionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the plug-in's pay and user parts with the game activity; the user part starts the
     * channel's init. The last argument is the game's and is not read here.
     */
    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean unused) {
        sdk.context = activity;
        sdk.callback = callback;
        sdk.initialized = false;
        sdk.switching = false;
        sdk.mem = null;
        sdk.token = null;
        sdk.pay = (IPay) sdk.newPlugin("pay", Activity.class, activity);
        sdk.user = (IUser) sdk.newPlugin("user", Activity.class, activity);
    }

    public void login() {
        sdk.user.login();
    }

    public void logout() {
        sdk.user.logout();
    }

    public void switchLogin() {
        HuoUnionUser.getInstance().switchLogin();
    }

    public void showFloatButton() {
        sdk.user.showFloatButton();
    }

    public void hideFloatButton() {
        sdk.user.hideFloatButton();
    }

    /** Asks the plug-in to exit; when it does not take the exit, the game hears -1. */
    public void exitGame() {
        if (!sdk.activityListener.onBackPressed()) {
            sdk.callback.onExitGameResult(-1);
        }
    }

    /** A plain confirm dialog: the game hears 1 to exit, 0 to stay. */
    public void showDefaultExitUI() {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sdk.callback.onExitGameResult(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
            }
        };
        new AlertDialog.Builder(sdk.context).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", answer).setNegativeButton("取消", answer).setCancelable(false).show();
    }

    public void killGame(Activity activity) {
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.activityListener.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        sdk.activityListener.onNewIntent(intent);
    }

    public void onRestart() {
        sdk.activityListener.onRestart();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
