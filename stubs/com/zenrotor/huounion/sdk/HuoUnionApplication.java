/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

/**
 * The game's Application: it calls the plug-in's application hooks and hands the game activity's
 * lifecycle to the plug-in's activity listener.
 */
public class HuoUnionApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        listener = (IApplicationListener) HuoUnionSDK.getInstance().newPlugin("application", null, null);
        listener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        listener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }

    private IActivityListener gameListener(Activity activity) {
        HuoUnionSDK sdk = HuoUnionSDK.getInstance();
        return activity == sdk.context ? sdk.activityListener : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (gameListener(activity) != null) {
            gameListener(activity).onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (gameListener(activity) != null) {
            gameListener(activity).onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (gameListener(activity) != null) {
            gameListener(activity).onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (gameListener(activity) != null) {
            gameListener(activity).onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (gameListener(activity) != null) {
            gameListener(activity).onDestroy();
        }
    }
}
