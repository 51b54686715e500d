package com.meizu.gamesdk.platform;

import com.meizu.gamesdk.model.model.AppInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;

/**
 * Holds the game's ids set by init and the account that signed in last.
 */
public final class PlatformManager {
	private static final PlatformManager INSTANCE = new PlatformManager();
	private volatile AppInfo appInfo;
	private volatile MzAccountInfo accountInfo;

	public static PlatformManager getInstance() {
		return INSTANCE;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setGameInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public MzAccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(MzAccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}
}
