/*
 * Single callback carrying a code and message for the exit request.
 */
package com.meizu.gamesdk.model.callback;

public interface MzExitListener {
	void callback(int code, String msg);
}
