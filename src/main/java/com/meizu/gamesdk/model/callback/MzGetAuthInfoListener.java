/*
 * Either a success with a bare age, or a failure with a code and message.
 */
package com.meizu.gamesdk.model.callback;

public interface MzGetAuthInfoListener {
	void success(int code, int age);

	void fail(int code, String msg);
}
