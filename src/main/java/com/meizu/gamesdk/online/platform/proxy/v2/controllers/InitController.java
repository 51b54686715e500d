/*
 * Holds the context, game info and a ServiceBinder for IAccountAuthService that InitServiceTask
 * uses to register the game. Its static helpers read another package's version code or name.
 * GameSdkProxy compares those version codes against fixed thresholds.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.account.service.binder.BinderConverter;
import com.meizu.gamesdk.account.service.binder.ServiceBinder;
import com.meizu.gamesdk.model.model.GameInfo;

public final class InitController {
    Context context;
    GameInfo gameInfo;
    ServiceBinder<IAccountAuthService> serviceBinder;

    public InitController(Context context, GameInfo gameInfo) {
        this.context = context;
        this.gameInfo = gameInfo;
        // The converter turns the raw IBinder into the typed interface through its Stub; the
        // trailing strings name the service to bind plus this app's package name.
        this.serviceBinder = new ServiceBinder<IAccountAuthService>(context, new BinderConverter<IAccountAuthService>() {

                @Override
                public final IAccountAuthService convert(final IBinder binder) {
                    return IAccountAuthService.Stub.asInterface(binder);
                }
            }, "com.meizu.account.auth.service", "com.meizu.gamecenter.service", context.getApplicationContext().getPackageName());
    }

    static void onServiceException() {
        Log.e("InitController", "service exception");
    }

    public static int getVersionCode(String packageName, Context appContext) {
        try {
            return appContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            Log.w("InitController", e);
            // Returning 0 makes every ">=" threshold in GameSdkProxy fail and the "== 4001002"
            // check miss, so a missing package is treated as the oldest service.
            return 0;
        }
    }

    static String getVersionName(String packageName, Context appContext) {
        try {
            return appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            Log.w("InitController", e);
            // An empty name, not null, is returned on failure so callers can put it straight into
            // a Bundle.
            return "";
        }
    }
}
