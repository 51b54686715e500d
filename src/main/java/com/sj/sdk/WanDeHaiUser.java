/*
 * User adapter whose constructor starts the WanDeHaiSDK setup, so the SDK is initialized as soon
 * as this object is created. It lists the user methods it supports, and each one passes the call,
 * with the stored activity, to the shared WanDeHaiSDK instance.
 */
package com.sj.sdk;

import android.app.Activity;

import com.ktgame.sj.bean.SJUserExtraData;
import com.ktgame.sj.callinterfaceimpl.SJUserAdapter;
import com.ktgame.sj.log.Log;
import com.ktgame.sj.platform.SJSDK;
import com.ktgame.sj.utils.Util;

public class WanDeHaiUser extends SJUserAdapter {
    private Activity context;

    /**
     * Names are matched exactly by isSupportMethod; a method type missing from this list is
     * reported as unsupported.
     */
    private String[] supportedMethods = new String[]{"login", "logout","switchLogin", "submitExtraData","exit"};

    public WanDeHaiUser(Activity activity) {
        this.context = activity;

        Log.e("WanDeHaiSDK", "WanDeHaiSDK_context"+activity);
        // The SJSDK params are fetched and handed over, but initialization goes through initSDK
        // with only the activity.
        WanDeHaiSDK.getInstance().initSDKFromApplication(activity, SJSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String methodType) {
        return Util.contain(supportedMethods, methodType);
    }

    @Override
    public void login() {

        WanDeHaiSDK.getInstance().login(context);
    }

    @Override
    public void logout() {

        WanDeHaiSDK.getInstance().logout(context);
    }
    @Override
    public void switchLogin() {

        WanDeHaiSDK.getInstance().switchLogin();
    }


    @Override
    public void exit() {

        WanDeHaiSDK.getInstance().exit(context);
    }
    @Override
    public void submitExtraData(SJUserExtraData userExtraData) {

        WanDeHaiSDK.getInstance().submitGameData(userExtraData, context);
    }
}
