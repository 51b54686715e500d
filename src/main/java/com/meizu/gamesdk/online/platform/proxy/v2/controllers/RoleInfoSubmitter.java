/*
 * Sends a player's role info to the account service as an event-track call, through the callbacks
 * of BaseServiceController. A service error falls back to RoleInfoReporter with the same bundle.
 * Exceptions and successful results are only logged.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamesdk.account.service.BaseServiceController;
import com.meizu.gamesdk.online.common.role.report.RoleInfoReporter;
import com.meizu.gamesdk.model.model.GameInfo;

public class RoleInfoSubmitter extends BaseServiceController {
    private static final String TAG = "RoleInfoSubmitter";
    private Bundle roleInfo;

    public RoleInfoSubmitter(Activity activity, Bundle roleInfo,
                             GameInfo gameInfo) {
        super(activity, gameInfo);
        this.roleInfo = roleInfo;
    }

    @Override
    protected final void onServiceException() {
        Log.e(TAG, "service exception");
    }

    @Override
    protected final void onServiceError(int resultCode, String resultMessage) {
        Log.e(TAG, "service error : " + resultMessage + " , " + resultCode);
        // The fallback reuses the untouched role bundle, so the data still reaches the local
        // reporter when the service rejects it.
        RoleInfoReporter.report(activity.getApplicationContext(), this.roleInfo);
    }

    @Override
    protected final void onServiceResult(Bundle data) {
        Log.e(TAG, "onServiceResult");
    }

    @Override
    protected final void invokeService(IAccountAuthService service, IAccountAuthResponse response) throws RemoteException {
        // The request bundle carries the caller package, the fixed type 3002 and the role info
        // nested under its own key.
        Bundle data = new Bundle();
        data.putString("packageName", activity.getPackageName());
        data.putInt("type", 3002);
        data.putBundle("key_bundle_submit_role_info", this.roleInfo);

        // The response supplied by the base class is passed through, so the service's reply comes
        // back through that object.
        service.onEventTrack(data, response);
    }
}
