package com.meizu.gamecenter.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.IAccountAuthResponse;
import com.meizu.account.IAccountAuthService;
import com.meizu.gamebar.IMzGameBarResponse;
import com.meizu.gamebar.IMzGameBarService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the Game Center app on the phone (a device app that is not rebuilt here): its account
 * service and game bar service as binders, its role report receiver and its floating bar's taps.
 * It answers from what it is asked and from the phone's state that the host sets as a user would.
 * It keeps the last request of each call in {@link #heard}.
 */
public final class GameCenter {
	public static final String PACKAGE = "com.meizu.gamecenter.service";
	public static final String AUTH = "com.meizu.gamecenter.service.AUTH";

	/** An account signed in on the phone. */
	public static final class Account {
		final String uid;
		final String session;
		final String name;
		final int age;

		public Account(String uid, String session, String name, int age) {
			this.uid = uid;
			this.session = session;
			this.name = name;
			this.age = age;
		}
	}

	/** The account signed in on the phone, or null. */
	public volatile Account account;
	/** What the user does in the sign-in dialog when no account is signed in: 2 cancels. */
	public volatile int loginAnswer = 2;
	/** What the user answers in the exit dialog: 1 quits the game. */
	public volatile int exitAnswer = 1;
	/** The real-name check's answer for the signed-in user. */
	public volatile int realNameAnswer = 0;
	private volatile boolean paid;
	public final Map<String, Bundle> heard = new ConcurrentHashMap<>();
	public final List<Bundle> roleReports = new CopyOnWriteArrayList<>();
	private volatile IMzGameBarResponse gameBar;

	/** Only a test's own call makes the billing side answer paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	private static Bundle answer(int code, String msg) {
		Bundle bundle = new Bundle();
		bundle.putInt("code", code);
		bundle.putString("msg", msg);
		return bundle;
	}

	public final IAccountAuthService.Stub accountService = new IAccountAuthService.Stub() {
		@Override
		public void init(Bundle data, IAccountAuthResponse response) {
			heard.put("init", data);
		}

		@Override
		public void login(Bundle data, IAccountAuthResponse response) throws RemoteException {
			heard.put("login", data);
			Account signedIn = account;
			if (signedIn == null) {
				response.onError(loginAnswer, "未登录");
				return;
			}
			Bundle result = new Bundle();
			result.putString("uid", signedIn.uid);
			result.putString("session", signedIn.session);
			result.putString("name", signedIn.name);
			response.onResult(result);
		}

		@Override
		public void pay(Bundle data, IAccountAuthResponse response) throws RemoteException {
			heard.put("pay", data);
			if (paid) {
				response.onResult(answer(0, "支付成功"));
			} else {
				response.onError(1, "未支付");
			}
		}

		@Override
		public void logout(Bundle data, IAccountAuthResponse response) {
			heard.put("logout", data);
		}

		@Override
		public void requestAuthenticateID(Bundle data, IAccountAuthResponse response) throws RemoteException {
			heard.put("requestAuthenticateID", data);
			response.onResult(answer(realNameAnswer, "实名认证"));
		}

		@Override
		public void requestExit(Bundle data, IAccountAuthResponse response) throws RemoteException {
			heard.put("requestExit", data);
			response.onResult(answer(exitAnswer, "退出"));
		}

		@Override
		public void onEventTrack(Bundle data, IAccountAuthResponse response) throws RemoteException {
			heard.put("onEventTrack", data);
			if (account == null) {
				response.onError(1, "未登录");
			} else {
				response.onResult(answer(0, "ok"));
			}
		}
	};

	public final IMzGameBarService.Stub gameBarService = new IMzGameBarService.Stub() {
		@Override
		public void init(Bundle data) {
			heard.put("bar.init", data);
		}

		@Override
		public void onResume(Bundle data, IMzGameBarResponse response) {
			heard.put("bar.onResume", data);
			gameBar = response;
		}

		@Override
		public void onPause(Bundle data) {
			heard.put("bar.onPause", data);
		}

		@Override
		public void showGameBar(Bundle data) {
			heard.put("bar.showGameBar", data);
		}

		@Override
		public void hideGameBar(Bundle data) {
			heard.put("bar.hideGameBar", data);
		}
	};

	/** Receives the legacy role report broadcast. */
	public final BroadcastReceiver roleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			roleReports.add(intent.getExtras());
		}
	};

	/** The user taps the bar's exit. */
	public void tapExit() throws RemoteException {
		Bundle data = new Bundle();
		data.putInt("key_exit_game", 1);
		gameBar.onStartIntent(data);
	}

	/** The user opens one of the bar's pages. */
	public void openPage(Intent page) throws RemoteException {
		Bundle data = new Bundle();
		data.putParcelable("intentBackgroud", page);
		gameBar.onStartIntent(data);
	}

	/** Asks the game for a snapshot from a binder thread, as the bar does; the thread is returned. */
	public Thread takeSnapshot() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					gameBar.onTakeSnapshot();
				} catch (RemoteException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		thread.start();
		return thread;
	}

	/** The real-name check finished in the Game Center. */
	public void sendAuthResult(Context context, int code, String msg) {
		context.sendBroadcast(new Intent(AUTH).putExtra("code", code).putExtra("msg", msg));
	}
}
