/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The union's state in the game's process: the plug-in, the game and the signed-in member. */
public final class HuoUnionSDK {
    /** The plug-in's settings file, shipped with its code. */
    public static final String SETTINGS = "huounion.properties";
    private static final HuoUnionSDK INSTANCE = new HuoUnionSDK();

    private SDKParams params;
    Activity context;
    IActivityListener activityListener;
    public IUser user;
    public IPay pay;
    public IHuoUnionSDKCallback callback;
    public boolean initialized;
    public Mem mem;
    public UserToken token;
    /** An account switch is under way until its login answers. */
    public boolean switching;

    public static HuoUnionSDK getInstance() {
        return INSTANCE;
    }

    public synchronized SDKParams getSDKParams() {
        if (params == null) {
            Properties properties = new Properties();
            try (InputStream in = HuoUnionSDK.class.getClassLoader().getResourceAsStream(SETTINGS)) {
                properties.load(in);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("cannot read " + SETTINGS, e);
            }
            params = new SDKParams(properties);
        }
        return params;
    }

    /** Creates the plug-in class named by the settings key with these constructor arguments. */
    Object newPlugin(String key, Class<?> argType, Object arg) {
        try {
            Class<?> type = Class.forName(getSDKParams().getString(key));
            return argType == null ? type.newInstance() : type.getConstructor(argType).newInstance(arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the plug-in's " + key, e);
        }
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public Activity getContext() {
        return context;
    }
}
