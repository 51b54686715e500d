/*
 * Implements IGameBar by handing each call to one GameBarController built in the constructor from
 * the activity and the already mapped gravity. It keeps no state of its own, so the ordering and
 * threading of game-bar work are decided by the controller.
 */
package com.meizu.gamesdk.online.platform.proxy.v2;

import android.app.Activity;

import com.meizu.gamesdk.online.platform.IGameBar;
import com.meizu.gamesdk.online.platform.proxy.v2.controllers.GameBarController;

public final class GameBarProxyV2 implements IGameBar {

	/**
	 * Created in the constructor and never reassigned, so the forwarding methods need no null
	 * checks.
	 */
	private GameBarController controller;

	public GameBarProxyV2(Activity activity, int gravity) {
		controller = new GameBarController(activity, gravity);
	}

	@Override
	public final void hideGameBar() {
		controller.hideGameBar();
	}

	@Override
	public final void onActivityCreate() {
		controller.onActivityCreate();
	}

	@Override
	public final void onActivityDestroy() {
		controller.onActivityDestroy();
	}

	@Override
	public final void onActivityPause() {
		controller.onActivityPause();
	}

	@Override
	public final void onActivityResume() {
		controller.onActivityResume();
	}

	@Override
	public final void showGameBar() {
		controller.showGameBar();
	}
}
