/*
 * STAND-IN: part of the replacement for the SJ platform SDK, the host that loads the WanDeHai
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.ktgame.sj.platform;

import com.ktgame.sj.bean.SJSDKParams;
import com.ktgame.sj.callinterfaceimpl.ActivityCallbackAdapter;

/**
 * The platform: a plug-in's results reach the game's listener, and the game activity's lifecycle
 * reaches the plug-in's activity callback.
 */
public final class SJSDK {
    /** The game hears each result: init 1/2, login 3/4, logout 10, pay 12/13. */
    public interface Listener {
        void onResult(int code, String msg);
    }

    private static final SJSDK INSTANCE = new SJSDK();
    private final SJSDKParams params = new SJSDKParams();
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();
    private Listener listener;

    public static SJSDK getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SJSDKParams getSDKParams() {
        return params;
    }

    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    /** The game activity's lifecycle, for the plug-in. */
    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void onInitResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLogout(int code) {
        listener.onResult(code, null);
    }

    public void onPayResult(int code, String msg) {
        listener.onResult(code, msg);
    }
}
