/*
 * Runs a GET on a new thread to the address in the system property, with app_id, uid, session and
 * version in the query. It reads the whole body as JSON and posts the outcome through
 * ThreadUtils.post. Only a code of 200 counts as success and carries the age to onSuccess. Any
 * other code from the body goes to onFailed, and so does any failure, with -1 and the exception's
 * message.
 */
package com.meizu.gamesdk.http;

import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;
import com.meizu.gamesdk.utils.ThreadUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the auth-info server for an account's age. The server's address is the system property
 * {@link #URL_PROPERTY}.
 */
public final class AuthInfoRequest {
	public static final String URL_PROPERTY = "meizu.gamesdk.authinfo.url";
	private static final int CODE_SUCCESS = 200;

	private AuthInfoRequest() {
	}

	public static void getAuthInfo(final String appId, final MzAccountInfo account, final MzAuthInfoListener listener,
								   final int version) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code;
				String msg;
				int age = 0;
				try {
					String query = "app_id=" + URLEncoder.encode(appId, "UTF-8")
							+ "&uid=" + URLEncoder.encode(account.getUid(), "UTF-8")
							+ "&session=" + URLEncoder.encode(account.getSession(), "UTF-8")
							+ "&version=" + version;
					HttpURLConnection connection = (HttpURLConnection) new URL(
							System.getProperty(URL_PROPERTY) + "?" + query).openConnection();
					try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
						// The \A delimiter makes next() return the whole body as one token.
						JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
						code = json.getInt("code");
						msg = json.optString("msg");
						age = json.optInt("age");
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					// A failure anywhere, from encoding to JSON parsing, ends here; a null
					// exception message becomes the text "null".
					code = -1;
					msg = String.valueOf(e.getMessage());
				}
				final int resultCode = code;
				final String resultMsg = msg;
				final int resultAge = age;
				ThreadUtils.post(new Runnable() {
					@Override
					public void run() {
						if (resultCode == CODE_SUCCESS) {
							listener.onSuccess(resultCode, new MzAuthInfo(resultAge));
						} else {
							listener.onFailed(resultCode, resultMsg);
						}
					}
				});
			}
		}).start();
	}
}
