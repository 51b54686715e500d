/*
 * Drives the remote game-bar service for one activity. The constructor binds to the service
 * through ServiceBinder and starts a private HandlerThread. Each public call except
 * onActivityDestroy posts a task to that thread, so service calls run off the main thread in call
 * order. When the binding connects, ServiceListener reposts the gravity init task. The service
 * calls back through gameBarResponse to open screens, end the game or request a snapshot; the
 * snapshot is drawn on the main thread while the binder thread waits. onActivityDestroy unbinds,
 * clears the activity and stops the worker thread.
 */
package com.meizu.gamesdk.online.platform.proxy.v2.controllers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.meizu.gamebar.IMzGameBarResponse;
import com.meizu.gamebar.IMzGameBarService;
import com.meizu.gamesdk.model.model.AppInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.platform.PlatformManager;
import com.meizu.gamesdk.remote.controller.BaseServiceController;
import com.meizu.gamesdk.remote.controller.binder.ServiceBinder;
import com.meizu.gamesdk.utils.SnapshotUtils;
import com.meizu.gamesdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class GameBarController extends BaseServiceController {
	/**
	 * Holds the Android Gravity flags already mapped by MzGameBarPlatform, or 0 for the default
	 * position.
	 */
	private int gravity = 0;
	private boolean active = true;
	/**
	 * Updated when a resume reaches the service and sent with the next pause as key_resume_time.
	 * It starts at construction time, so a pause before any resume still sends a value.
	 */
	private long resumeTime = System.currentTimeMillis();
	/**
	 * Monitor shared by onTakeSnapshot, where the binder thread waits, and SnapshotTask, where the
	 * main thread notifies.
	 */
	Object lock = new Object();
	/**
	 * Cleared by onActivityDestroy; every task rereads it when it runs and skips its work once it
	 * is null.
	 */
	Activity activity;
	Handler mainHandler;
	ServiceBinder<IMzGameBarService> serviceHolder;
	private HandlerThread workerThread;
	private Handler workerHandler;

	public GameBarController(Activity activity, int gravity) {
		this.activity = activity;
		this.gravity = gravity;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.serviceHolder = new ServiceBinder<>(activity, new ServiceListener(), "com.meizu.gamecenter.gamebar.service",
									 "com.meizu.gamecenter.service", activity.getApplication().getPackageName());
		workerThread = new HandlerThread("GameBarPlatformThread");
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	/**
	 * 发送到工作线程处理，保证api调用期间的执行顺序
	 *
	 * @param runnable 被执行的方法体
	 */
	private void post(Runnable runnable) {
		// When active is false, the runnable is discarded, not queued for later.
		if (!active) {
			return;
		}
		// One worker thread runs tasks one at a time in post order. For example, resume followed
		// by show reaches the service in that order.
		workerHandler.post(runnable);
	}

	public final void onActivityCreate() {
		// If the binding has not connected yet, the task finds no service and sends nothing;
		// ServiceListener posts it again on connection.
		post(new GravityInitTask(this, gravity));
	}

	public final void onActivityDestroy() {
		// Unbinding and clearing activity come first, so tasks still queued see no service or
		// activity and skip. quitSafely lets already-due tasks finish, and posts after the quit
		// are dropped by the looper.
		serviceHolder.unbind();
		this.activity = null;
		workerThread.quitSafely();
	}

	@Override
	protected final void onRetryBind() {
		Log.i("GameBarPlatformImpl", "retry bind service");
		onActivityCreate();
	}

	public final void onActivityResume() {
		post(new Runnable() {
			public final void run() {
				// Service and activity are read when the task runs on the worker thread, not when
				// it was posted.
				IMzGameBarService service = serviceHolder.getService();
				Activity activity = GameBarController.this.activity;
				if (service == null) {
					return;
				}
				try {
					if (activity != null) {
						// Stamped only when a resume is actually delivered, so the value sent with
						// the next pause reflects it.
						resumeTime = System.currentTimeMillis();
						Bundle bundle = new Bundle();
						bundle.putString("packageName", activity.getApplication().getPackageName());
						// Passing gameBarResponse lets the service call back into this controller
						// for intents, exit and snapshots.
						service.onResume(bundle, gameBarResponse);
					}
				} catch (RemoteException e) {
					// A failed remote call is abandoned; nothing is retried.
					return;
				}
			}
		});
	}

	public final void onActivityPause() {
		post(new Runnable() {
			public final void run() {
				IMzGameBarService service = serviceHolder.getService();
				Activity activity = GameBarController.this.activity;
				if (service == null) {
					return;
				}
				try {
					if (activity != null) {
						Bundle bundle = new Bundle();
						bundle.putString("packageName", activity.getApplication().getPackageName());
						MzAccountInfo accountInfo = PlatformManager.getInstance().getAccountInfo();
						AppInfo appInfo = PlatformManager.getInstance().getAppInfo();
						// Account fields are added only when both uid and appid are non-empty.
						// Otherwise the pause carries just the package name and no resume time.
						if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUid()) && appInfo != null &&
							!TextUtils.isEmpty(appInfo.getAppId())) {
							bundle.putString("accountUid", accountInfo.getUid());
							bundle.putString("appid", appInfo.getAppId());
							bundle.putLong("key_resume_time", resumeTime);
						}
						service.onPause(bundle);
					}
				} catch (RemoteException e) {
					return;
				}
			}
		});
	}

	public final void showGameBar() {
		post(new Runnable() {
			public final void run() {
				IMzGameBarService service = serviceHolder.getService();
				Activity activity = GameBarController.this.activity;
				if (service == null) {
					return;
				}
				try {
					if (activity != null) {
						Bundle bundle = new Bundle();
						bundle.putString("packageName", activity.getApplication().getPackageName());
						service.showGameBar(bundle);
					}
				} catch (RemoteException e) {
					return;
				}
			}
		});
	}

	public final void hideGameBar() {
		post(new Runnable() {
			@Override
			public final void run() {
				IMzGameBarService service = serviceHolder.getService();
				Activity activity = GameBarController.this.activity;
				if (service == null) {
					return;
				}
				try {
					if (activity != null) {
						Bundle bundle = new Bundle();
						bundle.putString("packageName", activity.getApplication().getPackageName());
						service.hideGameBar(bundle);
					}
				} catch (RemoteException e) {
					return;
				}
			}
		});
	}

	//region private classes
	static final class GravityInitTask implements Runnable {
		private GameBarController controller;
		private int gravity;

		GravityInitTask(GameBarController controller, int gravity) {
			this.controller = controller;
			this.gravity = gravity;
		}

		@Override
		public final void run() {
			// Holds its controller explicitly because the class is static. Any Exception here, not
			// only RemoteException, is caught and logged.
			IMzGameBarService mzGameBarService = controller.serviceHolder.getService();
			if (mzGameBarService == null) {
				return;
			}
			try {
				if (controller.activity != null) {
					Bundle bData = new Bundle();
					bData.putString("packageName", controller.activity.getApplication().getPackageName());
					// Sends the mapped Gravity flags under gamebar_gravity together with the host
					// package name.
					bData.putInt("gamebar_gravity", this.gravity);
					mzGameBarService.init(bData);
				}
			} catch (Exception e) {
				Log.w("GameBarPlatformImpl", e);
			}
		}
	}

	final class ServiceListener implements ServiceBinder.Listener<IMzGameBarService> {
		@Override
		public final IMzGameBarService convert(IBinder binder) {
			return IMzGameBarService.Stub.asInterface(binder);
		}

		@Override
		public final void onServiceConnected(IMzGameBarService service) {
			// Every connection, including a later rebind, reruns the init task, so the service
			// again receives the package and gravity.
			onRetryBind();
		}
	}

	/**
	 * The game bar asked the game to quit: it ends as after a confirmed exit.
	 */
	final class ExitRunnable implements Runnable {
		@Override
		public final void run() {
			// Finishes the activity if it is still attached, then ends the process with status 0
			// either way.
			Activity game = activity;
			if (game != null) {
				game.finish();
			}
			System.exit(0);
		}
	}

	/**
	 * Draws the game window into the file that the Game Center reads, then wakes the waiting
	 * binder thread.
	 */
	static final class SnapshotTask implements Runnable {
		private GameBarController controller;

		SnapshotTask(GameBarController controller) {
			this.controller = controller;
		}

		@Override
		public final void run() {
			try {
				Activity activity = controller.activity;
				if (activity != null) {
					View view = activity.getWindow().getDecorView();
					// Math.max keeps each side at least 1 pixel because createBitmap rejects zero
					// sizes; for example, an unlaid-out 0x0 view yields a 1x1 bitmap.
					Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
							Bitmap.Config.ARGB_8888);
					view.draw(new Canvas(bitmap));
					// The file path is fixed per package on external storage, so each snapshot
					// overwrites the previous one for this app.
					File file = new File(Environment.getExternalStorageDirectory(),
							"GameCenter/snapshot/" + activity.getPackageName() + ".png");
					file.getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
			} catch (Exception e) {
				Log.w("GameBarPlatformImpl", e);
			} finally {
				synchronized (controller.lock) {
					controller.lock.notifyAll();
				}
			}
		}
	}
	//endregion

	private IMzGameBarResponse gameBarResponse = new IMzGameBarResponse.Stub() {
		@Override
		public final void onStartIntent(Bundle data) throws RemoteException {
			// A missing key reads as 0, so only an explicit 1 ends the game; any other value is
			// handled as a request to open the supplied intent.
			if (data.getInt("key_exit_game") == 1) {
				ThreadUtils.runOnMainThread(new ExitRunnable());
			} else {
				try {
					// Failures here, such as a missing intent or an activity already cleared by
					// onActivityDestroy, are caught and logged instead of reaching the binder.
					Intent intent = data.getParcelable("intentBackgroud");
					Bundle bundle = intent.getExtras();
					if (bundle == null) {
						bundle = new Bundle();
					}
					// The opened activity receives the game's current systemUiVisibility, plus a
					// bFullScreen flag taken from the window's FLAG_FULLSCREEN bit.
					bundle.putInt("systemUiVisibility",
							  activity.getWindow().getDecorView().getSystemUiVisibility());
					intent.putExtras(bundle);
					int flags = activity.getWindow().getAttributes().flags;
					// The > 0 test works because FLAG_FULLSCREEN is a single positive bit.
					if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
						intent.putExtra("bFullScreen", true);
					} else {
						intent.putExtra("bFullScreen", false);
					}
					activity.startActivity(intent);
				} catch (Exception e) {
					Log.w("GameBarPlatformImpl", e);
				}
			}
		}

		@Override
		public void onTakeSnapshot() throws RemoteException {
			// Mode 0 returns at once without taking a snapshot.
			if (SnapshotUtils.getSnapshotMode(activity) != 0) {
				// wait until the snapshot task on the main thread releases the lock
				synchronized (lock) {
					// Posting while holding lock means SnapshotTask cannot reach notifyAll until
					// wait has released the monitor, so the wakeup is never missed.
					mainHandler.post(new SnapshotTask(GameBarController.this));
					try {
						// Blocks this binder thread, so the service's snapshot call returns only
						// after the file has been written or the attempt has failed.
						lock.wait();
					} catch (InterruptedException  ie) {
						Log.w("GameBarPlatformImpl", ie);
					}
				}
			}
		}
	};
}
