/*
 * An AppInfo with value equality: two instances are equal when their ids and keys match, compared
 * null-safely by Objects.equals, and equal instances share a hash.
 */
package com.meizu.gamesdk.model.model;

import java.util.Objects;

public class GameInfo extends AppInfo {

	public GameInfo(String appId, String appKey) {
		super(appId, appKey);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GameInfo && Objects.equals(getAppId(), ((GameInfo) o).getAppId())
				&& Objects.equals(getAppKey(), ((GameInfo) o).getAppKey());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getAppId(), getAppKey());
	}
}
