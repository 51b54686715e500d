package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.meizu.gamecenter.service.AuthInfoServer;
import com.meizu.gamecenter.service.GameCenter;
import com.meizu.gamesdk.account.service.ServiceChecker;
import com.meizu.gamesdk.http.AuthInfoRequest;
import com.meizu.gamesdk.online.common.role.report.RoleInfoReporter;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.meizu.gamesdk.platform.PlatformManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The phone around the game under Robolectric, the host's part: a new process, the Game Center
 * stand-in installed with its services bound, the auth-info stand-in that the SDK is pointed at,
 * the permissions the user grants, and the main thread run until an answer comes.
 */
public final class Phone {
	public static final String BAR_ACTION = "com.meizu.gamecenter.gamebar.service";
	public static final String ACCOUNT_ACTION = "com.meizu.account.auth.service";
	public static GameCenter gameCenter;
	private static Application app;
	private static AuthInfoServer authInfo;

	private Phone() {
	}

	/** A new phone: the newest Game Center installed, nobody signed in. */
	public static void setUp(Application application) {
		app = application;
		setStatic(MzGameCenterPlatform.class, "sGameCenterPlatform", null);
		PlatformManager.getInstance().setGameInfo(null);
		PlatformManager.getInstance().setAccountInfo(null);
		ServiceChecker.frameworkApkPath = null;
		gameCenter = new GameCenter();
		installGameCenter(4090000, "4.9.0");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(ACCOUNT_ACTION).setPackage(GameCenter.PACKAGE),
				new ComponentName(GameCenter.PACKAGE, "AccountService"), gameCenter.accountService);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BAR_ACTION).setPackage(GameCenter.PACKAGE),
				new ComponentName(GameCenter.PACKAGE, "GameBarService"), gameCenter.gameBarService);
		app.registerReceiver(gameCenter.roleReceiver, new IntentFilter(RoleInfoReporter.ACTION));
		try {
			if (authInfo != null) {
				authInfo.stop();
			}
			authInfo = new AuthInfoServer(gameCenter);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty(AuthInfoRequest.URL_PROPERTY, authInfo.url());
	}

	/** Installs the Game Center at that version, or removes it for 0. */
	public static void installGameCenter(int versionCode, String versionName) {
		if (versionCode == 0) {
			shadowOf(app.getPackageManager()).removePackage(GameCenter.PACKAGE);
			return;
		}
		PackageInfo info = new PackageInfo();
		info.packageName = GameCenter.PACKAGE;
		info.versionCode = versionCode;
		info.versionName = versionName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = GameCenter.PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	public static void grant(String... permissions) {
		shadowOf(app).grantPermissions(permissions);
	}

	/** The user answers the activity's last permission request. */
	public static void answerPermissions(android.app.Activity activity, boolean grant) {
		org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
				shadowOf(activity).getLastRequestedPermission();
		int[] results = new int[request.requestedPermissions.length];
		if (grant) {
			grant(request.requestedPermissions);
		} else {
			java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
		}
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Does the action and runs the main thread until the game ends its process: the exit status. */
	public static int awaitExit(Action action) throws Exception {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			await(() -> false);
			throw new AssertionError("unreachable");
		} catch (RuntimeException | AssertionError e) {
			for (Throwable cause = e; cause != null; cause = cause.getCause()) {
				if (cause instanceof SecurityException && cause.getMessage().startsWith("exit ")) {
					return Integer.parseInt(cause.getMessage().substring(5));
				}
			}
			throw e;
		} finally {
			System.setSecurityManager(before);
		}
	}

	/** Runs the main thread until done holds, ten seconds at most. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 10 s");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Statics of a process that the next test must not see. */
	static void setStatic(Class<?> owner, String name, Object value) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
