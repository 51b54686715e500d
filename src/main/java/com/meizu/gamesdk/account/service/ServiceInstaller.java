/*
 * Installs a framework APK through the system installer and tells whether the game center needs
 * the legacy role report. install posts an ACTION_VIEW intent for the file to the given handler,
 * so the activity is started from that handler's thread.
 */
package com.meizu.gamesdk.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.meizu.gamesdk.online.platform.proxy.v2.controllers.InitController;

import java.io.File;

public final class ServiceInstaller {
	private final Activity activity;
	private final String apkPath;
	private final Handler handler;

	public ServiceInstaller(Activity activity, String apkPath, Handler handler) {
		this.activity = activity;
		this.apkPath = apkPath;
		this.handler = handler;
	}

	/**
	 * Asks the system installer to install the framework package.
	 */
	public void install() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW)
						.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * @return true when the installed Game Center still takes roles by the legacy broadcast
	 */
	public static boolean needsLegacyReport(Context context) {
		int versionCode = InitController.getVersionCode(BaseServiceController.GAME_CENTER, context);
		// Only a positive version below 4008000 counts. 0 gives false, and so does 4090000, the
		// version Phone installs.
		return versionCode > 0 && versionCode < 4008000;
	}
}
