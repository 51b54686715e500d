/*
 * Single callback carrying a code and message for an ID check.
 */
package com.meizu.gamesdk.model.callback;

public interface MzAuthenticateListener {
	void onAuthenticateIDResult(int code, String msg);
}
