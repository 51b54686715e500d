/*
 * Immutable app id and key pair, which requestBundle sends with every login or pay request.
 */
package com.meizu.gamesdk.model.model;

public class AppInfo {
	private final String appId;
	private final String appKey;

	public AppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}
}
