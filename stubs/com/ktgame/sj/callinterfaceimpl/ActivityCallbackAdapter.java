/*
 * STAND-IN: part of the replacement for the SJ platform SDK, the host that loads the WanDeHai
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.ktgame.sj.callinterfaceimpl;

import android.content.Intent;
import android.os.Bundle;

/** The game activity's lifecycle, as the platform hands it to a plug-in. */
public class ActivityCallbackAdapter {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
