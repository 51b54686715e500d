/*
 * Immutable account that login builds from the answer's uid, session and name; PlatformManager
 * keeps it until logout clears it.
 */
package com.meizu.gamesdk.model.model;

public class MzAccountInfo {
	private final String uid;
	private final String session;
	private final String name;

	public MzAccountInfo(String uid, String session, String name) {
		this.uid = uid;
		this.session = session;
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public String getSession() {
		return session;
	}

	public String getName() {
		return name;
	}
}
