package com.meizu.gamesdk.utils;

import android.app.Activity;

public final class SnapshotUtils {
	private SnapshotUtils() {
	}

	/**
	 * @return 0 when there is no game window to draw, 1 when its views are drawn
	 */
	public static int getSnapshotMode(Activity activity) {
		if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
			return 0;
		}
		return 1;
	}
}
