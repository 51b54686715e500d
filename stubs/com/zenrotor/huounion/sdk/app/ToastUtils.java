/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.app;

import android.widget.Toast;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String msg) {
        Toast.makeText(HuoUnionSDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
