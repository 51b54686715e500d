/*
 * Reports whether external storage is mounted and ready to use.
 */
package com.meizu.gamesdk.utils;

import android.os.Environment;

public final class StorageUtils {
	private StorageUtils() {
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
