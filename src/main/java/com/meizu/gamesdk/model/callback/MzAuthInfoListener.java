/*
 * Answer to an auth-info request: the age on code 200, otherwise a code and message.
 */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAuthInfo;

public interface MzAuthInfoListener {
	void onSuccess(int code, MzAuthInfo authInfo);

	void onFailed(int code, String msg);
}
