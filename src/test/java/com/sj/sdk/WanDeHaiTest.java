/*
 * Checks WanDeHaiUser, WanDeHaiPay and WanDeHaiSDK, which map SJ calls and data onto HuoUnion and
 * the Meizu SDK, with GameApplication as the app. Each SJSDK callback is logged as "code msg" into
 * results. next() waits for an entry and removes the oldest, so each assertion uses up one report
 * in order. Most tests call start() first, which grants permissions and waits for init success and
 * the game bar. gc, from Phone, sets the Meizu replies and records the requests sent to it.
 */
package com.sj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.ktgame.sj.bean.SJPayParams;
import com.ktgame.sj.bean.SJUserExtraData;
import com.ktgame.sj.platform.SJSDK;
import com.meizu.gamecenter.service.GameCenter;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.UnionServer;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import example.GameActivity;
import example.GameApplication;
import example.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class WanDeHaiTest {
	/**
	 * Holds one "code msg" string per SJSDK callback, in arrival order.
	 */
	private final List<String> results = new ArrayList<>();
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private GameCenter gc;
	private WanDeHaiUser user;

	@Before
	public void setUp() {
		// The listener is set before the activity is built, so the init report from setup is not
		// missed.
		SJSDK.getInstance().setListener((code, msg) -> results.add(code + " " + msg));
		gc = Phone.gameCenter;
		gc.account = new GameCenter.Account("u1", "s1", "ann", 17);
		// Kept as a controller so later tests can drive pause, stop, restart and newIntent.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		user = new WanDeHaiUser(game);
	}

	private String next() {
		Phone.await(() -> !results.isEmpty());
		return results.remove(0);
	}

	/**
	 * Init success shows up only after the permission answer; the game bar is awaited too, because
	 * later steps send it show and hide.
	 */
	private void start() {
		Phone.answerPermissions(game, true);
		assertEquals("1 CODE_INIT_SUCCESS", next());
		Phone.await(() -> gc.heard.containsKey("bar.init"));
	}

	/**
	 * Code 3 marks a login success; its message holds the token JSON.
	 */
	private void login() {
		user.login();
		assertTrue(next().startsWith("3 "));
	}

	@Test
	public void deniedPermissionsFailInit() {
		// A refused permission yields code 2, with the permission hint added after CODE_INIT_FAIL.
		Phone.answerPermissions(game, false);
		assertEquals("2 CODE_INIT_FAIL游戏需要读取手机状态以及SDCard存储权限", next());
	}

	@Test
	public void loginReportsTheUnionTokenOrTheFailure() throws Exception {
		start();
		user.login();
		String login = next();
		assertTrue(login.startsWith("3 "));
		// substring(2) drops the two characters "3 " to leave the JSON.
		JSONObject token = new JSONObject(login.substring(2));
		// mem_id is the Meizu uid u1 with an mz_ prefix.
		assertEquals("mz_u1", token.getString("mem_id"));
		assertEquals(HuoUnionSDK.getInstance().token.cp_user_token, token.getString("user_token"));
		gc.account = null;
		gc.loginAnswer = 7;
		user.login();
		// A Meizu reply of 7 comes out as code 4, with the union code -1 and the generic failure
		// message.
		assertEquals("4 code==-1==msg==登录失败", next());
	}

	@Test
	public void logoutAndOneSwitch() {
		start();
		login();
		user.logout();
		// Logout reports code 10 with a null message.
		assertEquals("10 null", next());
		user.switchLogin();
		// switchLogin reports one logout and then exactly one login; the empty check below shows
		// no second login follows.
		assertEquals("10 null", next());
		assertTrue(next().startsWith("3 "));
		Phone.await(() -> gc.heard.containsKey("bar.hideGameBar"));
		assertTrue(results.isEmpty());
	}

	@Test
	public void exitAsksMeizuAndFallsBackToTheDefaultDialog() throws Exception {
		start();
		gc.exitAnswer = 0;
		user.exit();
		// With exitAnswer 0 the game stays open, and a back press asks the service again; removing
		// requestExit first makes the wait below see the new request.
		Phone.await(() -> gc.heard.remove("requestExit") != null);
		game.onBackPressed();
		Phone.await(() -> gc.heard.containsKey("requestExit"));
		assertFalse(game.isFinishing());
		HuoUnionSDK.getInstance().callback.onExitGameResult(-1);
		// On union exit result -1 a dialog appears: the negative button keeps the game running,
		// and the positive one on the next dialog finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		HuoUnionSDK.getInstance().callback.onExitGameResult(-1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.await(game::isFinishing);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		user = new WanDeHaiUser(game);
		// A new activity reports init success again without a fresh permission answer.
		assertEquals("1 CODE_INIT_SUCCESS", next());
		gc.exitAnswer = 1;
		// With exitAnswer 1, exit ends with status 0 and the activity finishing.
		assertEquals(0, Phone.awaitExit(user::exit));
		assertTrue(game.isFinishing());
	}

	@Test
	public void payBuildsTheOrderAndReportsTheResult() {
		start();
		login();
		SJPayParams params = new SJPayParams();
		params.setOrderID("cp-9");
		params.setCurrencyType("RMB");
		params.setPrice(6f);
		params.setProductName("gems");
		params.setProductDesc("60 gems");
		params.setProductId("gem60");
		params.setBuyNum(3);
		WanDeHaiPay pay = new WanDeHaiPay(game);
		pay.pay(params);
		// An unpaid order reports code 13 onPayFail, and a paid one reports code 12 onPaySuccess.
		assertEquals("13 onPayFail", next());
		Bundle buyInfo = gc.heard.get("pay").getBundle("buyInfo");
		// user_info carries the game's order id, and total_price is price times count in two
		// decimals: 6 × 3 = 18 gives "18.00".
		assertEquals("cp-9", buyInfo.getString("user_info"));
		assertEquals("18.00", buyInfo.getString("total_price"));
		assertEquals("gems", buyInfo.getString("product_subject"));
		assertEquals("60 gems", buyInfo.getString("product_body"));
		assertEquals("gem60", buyInfo.getString("product_id"));
		gc.setPaid(true);
		pay.pay(params);
		assertEquals("12 onPaySuccess", next());
		// A null order reports nothing at all.
		WanDeHaiSDK.getInstance().pay(null, game);
		Phone.await(() -> true);
		assertTrue(results.isEmpty());
	}

	@Test
	public void submitExtraDataMapsTheRole() {
		start();
		SJUserExtraData data = new SJUserExtraData();
		data.setServerID(101);
		data.setRoleID("r1");
		data.setRoleLevel("12");
		// Each pair maps an SJ data type to the union event string: 3 to "1", 2 to "2" and 4 to
		// "3".
		int[][] events = {{3, 1}, {2, 2}, {4, 3}};
		for (int[] event : events) {
			data.setDataType(event[0]);
			user.submitExtraData(data);
			HuoUnionUserInfo info = UnionServer.roleEvents.get(UnionServer.roleEvents.size() - 1);
			assertEquals(String.valueOf(event[1]), info.event);
			assertEquals("101", info.serverId);
			// Fields the SJ data leaves unset come through as empty strings or 0, and the role
			// level "12" is parsed to the int 12.
			assertEquals("", info.serverName);
			assertEquals("", info.roleName);
			assertEquals(12, info.roleLevel);
			assertEquals(0, info.roleVip);
			// onlineTime is in seconds and may differ from now by up to 5.
			assertEquals(System.currentTimeMillis() / 1000, info.onlineTime, 5);
		}
	}

	@Test
	public void supportedMethodsAndTheActivityCallback() {
		for (String method : new String[]{"login", "logout", "switchLogin", "submitExtraData", "exit"}) {
			assertTrue(user.isSupportMethod(method));
		}
		// Account center is the one listed user method that is not supported, while pay supports
		// any name.
		assertFalse(user.isSupportMethod("showAccountCenter"));
		assertTrue(new WanDeHaiPay(game).isSupportMethod("anything"));
		start();
		// Pausing and stopping hides the bar; restarting and resuming shows it again.
		controller.pause().stop();
		Phone.await(() -> gc.heard.containsKey("bar.hideGameBar"));
		controller.restart().start().resume();
		Phone.await(() -> gc.heard.containsKey("bar.showGameBar"));
		List<String> calls = new ArrayList<>();
		HuoUnionSDK.getInstance().setActivityListener((IActivityListener) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[]{IActivityListener.class}, (proxy, method, args) -> {
					calls.add(method.getName());
					// Boolean methods get FALSE rather than null, because a proxy returning null
					// for a primitive return type throws NullPointerException.
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}));
		controller.newIntent(new Intent("again"));
		Intent pick = new Intent("pick");
		game.startActivityForResult(pick, 1);
		shadowOf(game).receiveResult(pick, 1, null);
		controller.pause().stop().restart();
		// newIntent, the activity result and the restart must each reach the union activity
		// listener.
		assertTrue(calls.containsAll(List.of("onNewIntent", "onActivityResult", "onRestart")));
	}
}
