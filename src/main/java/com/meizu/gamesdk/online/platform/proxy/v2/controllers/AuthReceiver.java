package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the Game Center's real-name result broadcast to the listener that the game set.
 */
final class AuthReceiver extends BroadcastReceiver {
    private final GameSdkProxy proxy;

    AuthReceiver(GameSdkProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (proxy.authenticateListener != null) {
            proxy.authenticateListener.onAuthenticateIDResult(intent.getIntExtra("code", 0), intent.getStringExtra("msg"));
        }
    }
}
