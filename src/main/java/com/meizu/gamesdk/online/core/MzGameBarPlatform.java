/*
 * Public entry point for the floating game bar (悬浮球). The constructor turns one of five position
 * codes into an Android Gravity value and builds a GameBarProxyV2 with it. Every later call,
 * including the onActivity* lifecycle hooks the host must forward, passes straight to that proxy
 * behind a null check.
 */
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.view.Gravity;

import com.meizu.gamesdk.online.platform.IGameBar;
import com.meizu.gamesdk.online.platform.proxy.v2.GameBarProxyV2;

/**
 * 游戏悬浮球
 */
public class MzGameBarPlatform implements IGameBar {

	/**
	 * 默认位置
	 */
	public static final int GRAVITY_DEFAULT = 0;
	/**
	 * 左上
	 */
	public static final int GRAVITY_LEFT_TOP = 1;
	/**
	 * 左下
	 */
	public static final int GRAVITY_LEFT_BOTTOM = 2;
	/**
	 * 右上
	 */
	public static final int GRAVITY_RIGHT_TOP = 3;
	/**
	 * 右下
	 */
	public static final int GRAVITY_RIGHT_BOTTOM = 4;

	/**
	 * Assigned once, by the constructor through init, and never replaced afterwards.
	 */
	private IGameBar mGameBar;

	public MzGameBarPlatform(Activity activity) {
		this(activity, GRAVITY_DEFAULT);
	}

	/**
	 * @param activity
	 * @param gravity  {@link #GRAVITY_DEFAULT }指定gamebar的位置，四角之一或默认位置
	 */
	public MzGameBarPlatform(Activity activity, int gravity) {
		// Codes outside 1–4, including GRAVITY_DEFAULT (0), pass through unchanged. For example, 0
		// reaches the proxy as 0, while GRAVITY_RIGHT_TOP (3) becomes Gravity.RIGHT | Gravity.TOP.
		int realGravity = gravity;
		switch (gravity) {
			case GRAVITY_LEFT_TOP:
				realGravity = Gravity.LEFT | Gravity.TOP;
				break;
			case GRAVITY_LEFT_BOTTOM:
				realGravity = Gravity.LEFT | Gravity.BOTTOM;
				break;
			case GRAVITY_RIGHT_TOP:
				realGravity = Gravity.RIGHT | Gravity.TOP;
				break;
			case GRAVITY_RIGHT_BOTTOM:
				realGravity = Gravity.RIGHT | Gravity.BOTTOM;
				break;
			default:
				break;
		}
		// The proxy only ever receives the mapped value, never the public position code.
		init(activity, realGravity);
	}

	private void init(Activity activity, int gravity) {
		mGameBar = new GameBarProxyV2(activity, gravity);
	}

	/**
	 * 隐藏gamebar悬浮球
	 */
	@Override
	public void hideGameBar() {
		if (mGameBar != null) {
			mGameBar.hideGameBar();
		}
	}

	@Override
	public void onActivityCreate() {
		if (mGameBar != null) {
			mGameBar.onActivityCreate();
		}
	}

	@Override
	public void onActivityDestroy() {
		if (mGameBar != null) {
			mGameBar.onActivityDestroy();
		}
	}

	@Override
	public void onActivityPause() {
		if (mGameBar != null) {
			mGameBar.onActivityPause();
		}
	}

	@Override
	public void onActivityResume() {
		if (mGameBar != null) {
			mGameBar.onActivityResume();
		}
	}

	/**
	 * 展示gamebar悬浮球
	 */
	@Override
	public void showGameBar() {
		if (mGameBar != null) {
			mGameBar.showGameBar();
		}
	}

}
