/*
 * Drives the Meizu SDK's public calls under Robolectric against the GameCenter that Phone
 * supplies, and checks both what each listener is told and which bundles the service received.
 * Every listener pushes its arguments as one array into answers. next() waits for an entry and
 * removes the oldest, so answers are read in arrival order. gc.heard records the bundle of each
 * request by name. gc.account and the answer fields set how the service replies, and
 * Phone.installGameCenter changes the installed version for the calls that follow. Before each
 * test, a 17-year-old account is signed in and init runs with app1 and key1.
 */
package com.meizu.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.meizu.gamecenter.service.GameCenter;
import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.meizu.gamesdk.online.platform.proxy.v2.GameCenterPlatformProxyV2;
import com.meizu.gamesdk.platform.PlatformManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import example.Phone;

@RunWith(RobolectricTestRunner.class)
public class MeizuSdkTest {
	/**
	 * Filled by listener callbacks and drained in order by next(), or by a direct remove where the
	 * answer arrives before the call returns.
	 */
	private final List<Object[]> answers = new ArrayList<>();
	private Activity game;
	private GameCenter gc;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so calls that need a live,
		// resumed Activity can use it at once.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		gc = Phone.gameCenter;
		// The age of 17 here is what the auth info checks expect back.
		gc.account = new GameCenter.Account("u1", "s1", "ann", 17);
		// The game's ids are fixed by this first init; a later init with a different appid must
		// throw.
		MzGameCenterPlatform.init(game, "app1", "key1");
	}

	private void answer(Object... values) {
		answers.add(values);
	}

	/**
	 * Waits before removing, because most answers come back after the call has already returned.
	 */
	private Object[] next() {
		Phone.await(() -> !answers.isEmpty());
		return answers.remove(0);
	}

	private void login() {
		MzGameCenterPlatform.login(game, (code, info, msg) -> answer(code, info, msg));
	}

	private void pay(Bundle order) {
		MzGameCenterPlatform.payOnline(game, order, (code, info, msg) -> answer(code, info, msg));
	}

	/**
	 * roleId and roleName are the two fields that submitRoleInfo rejects when empty.
	 */
	private static Bundle role(String id, String name) {
		Bundle role = new Bundle();
		role.putString("roleId", id);
		role.putString("roleName", name);
		return role;
	}

	@Test
	public void initTellsTheServiceAndKeepsTheGameInfo() {
		// The init request travels to the service asynchronously, so the test waits for it before
		// reading its fields.
		Phone.await(() -> gc.heard.containsKey("init"));
		Bundle init = gc.heard.get("init");
		assertEquals("app1", init.getString("appid"));
		assertEquals("key1", init.getString("appkey"));
		assertEquals(game.getPackageName(), init.getString("packageName"));
		assertTrue(init.containsKey("vc"));
		MzGameCenterPlatform.setMzAuthenticateListener(game, (code, msg) -> answer(code, msg));
		// The result broadcast carries code 7 and msg "verified"; AuthReceiver passes both on, so
		// element 1 of the answer is the message.
		gc.sendAuthResult(game, 7, "verified");
		assertEquals("verified", next()[1]);
		// Calling init again with the same ids is accepted; only a changed appid raises the error
		// checked next.
		MzGameCenterPlatform.init(game, "app1", "key1");
		assertEquals("game info cant change!", assertThrows(IllegalArgumentException.class,
				() -> MzGameCenterPlatform.init(game, "app2", "key1")).getMessage());
	}

	@Test
	public void loginAnswersTheSignedInAccountOrTheUsersAnswer() {
		login();
		// With gc.account set, login answers code 0 along with the account.
		Object[] signedIn = next();
		assertEquals(0, signedIn[0]);
		MzAccountInfo info = (MzAccountInfo) signedIn[1];
		assertEquals("u1", info.getUid());
		assertEquals("s1", info.getSession());
		assertEquals("ann", info.getName());
		// The account object the listener receives is the very one PlatformManager stores.
		assertSame(info, PlatformManager.getInstance().getAccountInfo());
		// With nobody signed in, the service's loginAnswer of 5 reaches the listener unchanged.
		gc.account = null;
		gc.loginAnswer = 5;
		login();
		assertEquals(5, next()[0]);
	}

	@Test
	public void loginOffTheMainThreadOrWithoutGameCenter() throws Exception {
		// join makes sure the worker thread has made its call before next() waits, so the code-4
		// answer and the toast are both in place.
		Thread worker = new Thread(this::login);
		worker.start();
		worker.join();
		// Code 4 is the answer for a login made off the main thread; it comes together with the
		// main-thread toast.
		assertEquals(4, next()[0]);
		assertEquals("请在主线程调用登录", ShadowToast.getTextOfLatestToast());
		// With version 0 and no name installed, login answers 2.
		Phone.installGameCenter(0, null);
		login();
		assertEquals(2, next()[0]);
	}

	@Test
	public void loginOnAnOldGameCenterInstallsTheBundledFramework() throws Exception {
		// Version code 4001002 with name 4.1.2 is treated as an old Game Center: login answers 102
		// and tries to install the framework bundled in the game's apk.
		Phone.installGameCenter(4001002, "4.1.2");
		// Set to mounted, which StorageUtils.isExternalStorageAvailable reports as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = File.createTempFile("game", ".apk");
		// Points the game's sourceDir at the temp file, so the zip entries written below are what
		// the SDK finds in the game's apk.
		game.getApplicationInfo().sourceDir = apk.getPath();
		// The first pass writes an apk without the bundled service, the second pass an apk with
		// it; each new FileOutputStream truncates the file, so each apk holds one entry.
		for (String entry : new String[]{"classes.dex", "assets/game_service_4.2.0.apk"}) {
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
				zip.putNextEntry(new ZipEntry(entry));
				zip.write(new byte[]{1, 2, 3});
			}
			login();
			assertEquals(102, next()[0]);
		}
		// Only the second pass has the asset, so the single install intent must come from it.
		Phone.await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The copied apk is 3 bytes long, matching the {1, 2, 3} written into the entry, and it
		// sits under the app's files dir.
		assertEquals(3, new File(install.getData().getPath()).length());
		assertTrue(install.getData().getPath().startsWith(game.getFilesDir().getPath()));
		// Exactly one install is started across both logins.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void loginPayGameAsksWithRequest5() {
		// Uses a separate proxy with its own init, so loginPayGame is tested without going through
		// MzGameCenterPlatform.
		GameCenterPlatformProxyV2 proxy = new GameCenterPlatformProxyV2();
		proxy.init(game, "app1", "key1");
		proxy.loginPayGame(game, (code, info, msg) -> answer(code));
		assertEquals(0, next()[0]);
		// A loginPayGame request goes out with requestCode 5 in its login bundle.
		assertEquals(5, gc.heard.get("login").getInt("requestCode"));
	}

	@Test
	public void logoutTellsTheServiceAndDropsTheAccount() {
		login();
		next();
		MzGameCenterPlatform.logout(game, (code, info, msg) -> answer(code));
		// Logout answers -1, clears the stored account and still sends a logout request to the
		// service.
		assertEquals(-1, next()[0]);
		assertNull(PlatformManager.getInstance().getAccountInfo());
		Phone.await(() -> gc.heard.containsKey("logout"));
	}

	@Test
	public void payAnswersUnpaidUnlessPaidAndCancelsWithoutGameCenter() {
		// setBuyCount stores an int, so the cancel answer below is read with getInt.
		Bundle order = new MzBuyInfo().setOrderId("o1").setProductId("p1").setBuyCount(2).toBundle();
		pay(order);
		Object[] unpaid = next();
		// An unpaid order is answered with a nonzero code, and the original order bundle comes
		// back with it.
		assertNotEquals(0, unpaid[0]);
		assertEquals("o1", ((Bundle) unpaid[1]).getString("cp_order_id"));
		assertEquals("p1", gc.heard.get("pay").getBundle("buyInfo").getString("product_id"));
		gc.setPaid(true);
		pay(order);
		assertEquals(0, next()[0]);
		// With no Game Center, pay answers 2 and returns the same order bundle with buy_amount
		// still 2.
		Phone.installGameCenter(0, null);
		pay(order);
		Object[] cancel = next();
		assertEquals(2, cancel[0]);
		assertEquals(2, ((Bundle) cancel[1]).getInt("buy_amount"));
	}

	@Test
	public void exitAsksTheServiceWithTransaction10004() {
		gc.exitAnswer = 6;
		MzGameCenterPlatform.exitSDK(game, (code, msg) -> answer(code));
		assertEquals(6, next()[0]);
		// The exit request carries transaction_type 10004 inside the transaction bundle that
		// AccountServiceController.appendCommonParams adds.
		assertEquals(10004, gc.heard.get("requestExit").getBundle("transaction").getInt("transaction_type"));
	}

	@Test
	public void authenticateIdNeedsGameCenter4000001() {
		gc.realNameAnswer = 3;
		MzGameCenterPlatform.authenticateID(game, (code, msg) -> answer(code, msg));
		assertEquals(3, next()[0]);
		assertEquals(10003, gc.heard.get("requestAuthenticateID").getBundle("transaction").getInt("transaction_type"));
		// Version 4000000 is below the minimum of 4000001 in the test name, so the call fails
		// locally with -1.
		Phone.installGameCenter(4000000, "4.0.0");
		MzGameCenterPlatform.authenticateID(game, (code, msg) -> answer(code, msg));
		Object[] tooLow = next();
		assertEquals(-1, tooLow[0]);
		// Element 1 is the message; it must mention that the version is too low.
		assertTrue(((String) tooLow[1]).contains("too low"));
	}

	@Test
	public void authInfoComesFromTheServerForASignedInAccount() {
		MzAuthInfoListener listener = new MzAuthInfoListener() {
			@Override
			public void onSuccess(int code, MzAuthInfo info) {
				answer("age", info.getAge());
			}

			@Override
			public void onFailed(int code, String msg) {
				answer("failed", code);
			}
		};
		MzGetAuthInfoListener oldListener = new MzGetAuthInfoListener() {
			@Override
			public void success(int code, int age) {
				answer("age", age);
			}

			@Override
			public void fail(int code, String msg) {
				answer("failed", code);
			}
		};
		MzAccountInfo account = new MzAccountInfo("u1", "s1", "ann");
		// The new MzAuthInfoListener and the older MzGetAuthInfoListener must both receive
		// gc.account's age of 17.
		MzGameCenterPlatform.getMzAuthInfo(game, "app1", account, listener);
		assertEquals(17, next()[1]);
		MzGameCenterPlatform.getMzAuthenticationInfo(game, "app1", account, oldListener);
		assertEquals(17, next()[1]);
		// A null account fails with code 3 before getMzAuthInfo returns, so the answer is removed
		// at once without waiting.
		MzGameCenterPlatform.getMzAuthInfo(game, "app1", null, listener);
		assertEquals(3, answers.remove(0)[1]);
		// The same uid with a session the service does not know must fail in both listener forms.
		MzAccountInfo stranger = new MzAccountInfo("u1", "forged", "ann");
		MzGameCenterPlatform.getMzAuthInfo(game, "app1", stranger, listener);
		assertEquals("failed", next()[0]);
		MzGameCenterPlatform.getMzAuthenticationInfo(game, "app1", stranger, oldListener);
		assertEquals("failed", next()[0]);
	}

	@Test
	public void submitRoleInfoChecksTheRoleAndReportsByVersion() throws Exception {
		// null, an empty roleId and an empty roleName each throw ParamsException before anything
		// is sent.
		assertThrows(ParamsException.class, () -> MzGameCenterPlatform.submitRoleInfo(game, null));
		assertThrows(ParamsException.class, () -> MzGameCenterPlatform.submitRoleInfo(game, role("", "knight")));
		assertThrows(ParamsException.class, () -> MzGameCenterPlatform.submitRoleInfo(game, role("r1", "")));
		MzGameCenterPlatform.submitRoleInfo(game, role("r1", "knight"));
		// With an account signed in on the default version, the role goes out as an onEventTrack
		// of type 3002, with the bundle under key_bundle_submit_role_info.
		Phone.await(() -> gc.heard.containsKey("onEventTrack"));
		Bundle event = gc.heard.get("onEventTrack");
		assertEquals(3002, event.getInt("type"));
		assertEquals("r1", event.getBundle("key_bundle_submit_role_info").getString("roleId"));
		// In that case no broadcast role report is sent.
		assertTrue(gc.roleReports.isEmpty());
		// With no account, the role is sent instead as the roleInfo broadcast that
		// RoleInfoReporter builds.
		gc.account = null;
		MzGameCenterPlatform.submitRoleInfo(game, role("r2", "knight"));
		Phone.await(() -> !gc.roleReports.isEmpty());
		assertEquals("r2", gc.roleReports.remove(0).getBundle("roleInfo").getString("roleId"));
		// After switching to version 4.7.0, with the account still cleared, the role again goes
		// out as a broadcast and no event track reaches the service.
		Phone.installGameCenter(4007000, "4.7.0");
		gc.heard.clear();
		MzGameCenterPlatform.submitRoleInfo(game, role("r3", "knight"));
		Phone.await(() -> !gc.roleReports.isEmpty());
		assertEquals("r3", gc.roleReports.get(0).getBundle("roleInfo").getString("roleId"));
		assertFalse(gc.heard.containsKey("onEventTrack"));
	}

	@Test
	public void gameBarSendsGravityAndLifecycleWhenConnected() {
		MzGameBarPlatform bar = new MzGameBarPlatform(game, MzGameBarPlatform.GRAVITY_RIGHT_BOTTOM);
		bar.onActivityCreate();
		Phone.await(() -> gc.heard.containsKey("bar.init"));
		// GRAVITY_RIGHT_BOTTOM arrives as 85, which is Gravity.RIGHT (5) | Gravity.BOTTOM (80).
		assertEquals(85, gc.heard.get("bar.init").getInt("gamebar_gravity"));
		bar.onActivityPause();
		Phone.await(() -> gc.heard.containsKey("bar.onPause"));
		// Removed so the later wait sees a fresh onPause; a pause made with nobody signed in
		// carries no accountUid.
		assertFalse(gc.heard.remove("bar.onPause").containsKey("accountUid"));
		// Once an account is stored, onPause carries its uid, the appid from init and a
		// key_resume_time.
		PlatformManager.getInstance().setAccountInfo(new MzAccountInfo("u1", "s1", "ann"));
		bar.onActivityResume();
		bar.showGameBar();
		bar.hideGameBar();
		bar.onActivityPause();
		Phone.await(() -> gc.heard.containsKey("bar.onPause"));
		Bundle pause = gc.heard.get("bar.onPause");
		assertEquals("u1", pause.getString("accountUid"));
		assertEquals("app1", pause.getString("appid"));
		assertTrue(pause.containsKey("key_resume_time"));
		assertTrue(gc.heard.keySet().containsAll(List.of("bar.onResume", "bar.showGameBar", "bar.hideGameBar")));
		// Destroy must release exactly one of the app's bound service connections.
		int bound = shadowOf(game.getApplication()).getBoundServiceConnections().size();
		bar.onActivityDestroy();
		assertEquals(bound - 1, shadowOf(game.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void gameBarOpensPagesTakesSnapshotsAndQuits() throws Exception {
		MzGameBarPlatform bar = new MzGameBarPlatform(game);
		bar.onActivityResume();
		Phone.await(() -> gc.heard.containsKey("bar.init"));
		// bar.onResume is awaited only after a second resume call; the first one is followed by
		// bar.init.
		bar.onActivityResume();
		Phone.await(() -> gc.heard.containsKey("bar.onResume"));
		// The fullscreen window flag is expected to show up as bFullScreen=true on the page
		// intent, together with a systemUiVisibility extra.
		game.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		gc.openPage(new Intent("page"));
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals("page", page.getAction());
		assertTrue(page.getBooleanExtra("bFullScreen", false));
		assertTrue(page.hasExtra("systemUiVisibility"));
		// The snapshot thread is still alive after 200 ms and must then finish, leaving a
		// non-empty png named after the package.
		Thread snapshot = gc.takeSnapshot();
		Thread.sleep(200);
		assertTrue(snapshot.isAlive());
		Phone.await(() -> !snapshot.isAlive());
		assertTrue(new File(Environment.getExternalStorageDirectory(),
				"GameCenter/snapshot/" + game.getPackageName() + ".png").length() > 0);
		// The exit tap must end with awaitExit returning 0 and the activity finishing.
		assertEquals(0, Phone.awaitExit(gc::tapExit));
		assertTrue(game.isFinishing());
	}
}
