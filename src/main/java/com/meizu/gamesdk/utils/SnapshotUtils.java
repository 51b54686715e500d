package com.meizu.gamesdk.utils;

import android.app.Activity;

public final class SnapshotUtils {
	/** No snapshot: there is no game window to draw. */
	public static final int MODE_NONE = 0;
	/** The game window's views are drawn. */
	public static final int MODE_VIEW = 1;

	private SnapshotUtils() {
	}

	public static int getSnapshotMode(Activity activity) {
		if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
			return MODE_NONE;
		}
		return MODE_VIEW;
	}
}
