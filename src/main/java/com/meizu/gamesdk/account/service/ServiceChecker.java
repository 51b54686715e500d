/*
 * Holds small checks around the game center package. check reports to its callback whether that
 * package's version code is above zero. findFrameworkAsset scans an APK for a bundled framework
 * entry, and copyAsset writes such an entry out of the running app's APK. compareVersion orders
 * dotted version strings.
 */
package com.meizu.gamesdk.account.service;

import android.app.Activity;
import android.util.Log;

import com.meizu.gamesdk.online.platform.proxy.v2.controllers.InitController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Tells whether the Game Center is installed, and finds the framework package that a game may
 * bundle in its APK.
 */
public final class ServiceChecker<T> {
	public interface Callback {
		void onChecked(Activity activity, Object data, boolean needAuth);
	}

	/** A bundled framework is named by this 20-character prefix, its version and ".apk". */
	static final String FRAMEWORK_PREFIX = "assets/game_service_";
	/**
	 * Process-wide; Phone.setUp resets it to null so one run does not see another's value.
	 */
	public static String frameworkApkPath;

	private final Activity activity;
	private final T data;
	private final Callback callback;

	public ServiceChecker(Activity activity, T data, Callback callback) {
		this.activity = activity;
		this.data = data;
		this.callback = callback;
	}

	public void check() {
		// needAuth is true only for a positive version code; data is passed back to the callback
		// unchanged.
		callback.onChecked(activity, data,
				InitController.getVersionCode(BaseServiceController.GAME_CENTER, activity) > 0);
	}

	public static String findFrameworkAsset(String apkPath) throws IOException {
		try (ZipFile apk = new ZipFile(apkPath)) {
			Enumeration<? extends ZipEntry> entries = apk.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				// The length test rejects the bare prefix plus ".apk": a name must be longer than
				// 20 + 4 = 24 characters, so "assets/game_service_1.apk" (25) matches and
				// "assets/game_service_.apk" (24) does not.
				if (name.startsWith(FRAMEWORK_PREFIX) && name.endsWith(".apk")
						&& name.length() > FRAMEWORK_PREFIX.length() + 4) {
					return name;
				}
			}
		}
		// null when no entry matches; when several match, the first in the zip's order wins.
		return null;
	}

	public static boolean copyAsset(Activity activity, String entry, String outPath) {
		File out = new File(outPath);
		out.getParentFile().mkdirs();
		try (ZipFile apk = new ZipFile(activity.getApplicationInfo().sourceDir);
			 InputStream in = apk.getInputStream(apk.getEntry(entry));
			 OutputStream os = new FileOutputStream(out)) {
			byte[] buffer = new byte[8192];
			// Copies until read returns 0 or -1; an empty entry still yields an empty file and
			// true.
			for (int n; (n = in.read(buffer)) > 0; ) {
				os.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			Log.w("ServiceChecker", e);
			return false;
		}
	}

	/**
	 * Compares dotted version numbers part by part: negative when a is older than b.
	 */
	public static int compareVersion(String a, String b) {
		// A missing part counts as 0, so "4.9" equals "4.9.0". For "4.9.0" against "4.10", the
		// second parts compare 9 with 10, and the result is negative.
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		// Non-digits are dropped before parsing, so "9-beta" reads as 9 and "rc" as 0.
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
