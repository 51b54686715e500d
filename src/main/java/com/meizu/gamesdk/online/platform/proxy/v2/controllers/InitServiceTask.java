/*
 * Registers the game with the account service on a background thread. doInBackground gets the
 * bound service from InitController's binder and sends a bundle of app id, key, package and
 * version. onPostExecute then unbinds on the main thread. A null service or RemoteException is
 * logged where needed and reported by posting InitController.onServiceException through
 * ThreadUtils.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.utils.ThreadUtils;

final class InitServiceTask extends AsyncTask<Void, Void, Void> {

    final InitController controller;

    InitServiceTask(InitController controller) {
        this.controller = controller;
    }

    // Binds the account service and registers the game's id, key and version with it.
    private Void initService() {
        // A null service, for example when binding fails, skips the call and only reports the
        // exception.
        IAccountAuthService service = controller.serviceBinder.getService();
        if (service != null) {
            try {
                Bundle data = new Bundle();
                String appId = controller.gameInfo.getAppId();
                String appKey = controller.gameInfo.getAppKey();
                // Both version lookups target the host game's own package, not the service
                // package.
                int versionCode = InitController.getVersionCode(controller.context.getPackageName(), controller.context);
                String versionName = InitController.getVersionName(controller.context.getPackageName(), controller.context);

                data.putString("appid", appId);
                data.putString("appkey", appKey);
                data.putString("packageName", controller.context.getPackageName());
                data.putInt("vc", versionCode);
                data.putString("vn", versionName);
                // key_sdk_version is always sent as 1 from this class.
                data.putInt("key_sdk_version", 1);
                // A null response object means no reply is awaited; the task finishes as soon as
                // the call returns.
                service.init(data, null);
            } catch (RemoteException e) {
                Log.w("InitController", e);
                // The failure hook is posted through ThreadUtils rather than called on this
                // background thread.
                ThreadUtils.post(new Runnable() {
                    @Override public final void run() {
                        InitController.onServiceException();
                    }
                });
            }
        } else {
            ThreadUtils.post(new Runnable() {
                @Override public final void run() {
                    InitController.onServiceException();
                }
            });
        }

        return null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return initService();
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Unbinding here, after doInBackground returns, covers both the success and the failure
        // paths of initService.
        controller.serviceBinder.unbind();
    }

}
