/*
 * Hooks the proxy Application's create step to run FlymeSDK.appInit, so the platform is
 * initialised before any activity-level setup; the attach and configuration callbacks do nothing.
 */
package com.zenrotor.huounion.meizu;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.plugin.IApplicationListener;

public class MeizuProxyApplication implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {

    }

    @Override
    public void onProxyCreate(Application application) {
        FlymeSDK.getInstance().appInit(application);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

}
