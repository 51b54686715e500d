/*
 * Show, hide and activity-lifecycle hooks for the floating game bar.
 */
package com.meizu.gamesdk.online.platform;

public interface IGameBar {
	void hideGameBar();

	void onActivityCreate();

	void onActivityDestroy();

	void onActivityPause();

	void onActivityResume();

	void showGameBar();
}
