/*
 * Checks the HuoUnion Meizu plugin through HuoUnionHelper under Robolectric, with GameApplication
 * starting the app. The plugin turns union calls into Meizu SDK calls and Meizu answers back into
 * union callbacks. The callback records each event as a short string in heard, and next() waits
 * for an entry and removes the oldest. The GameCenter from Phone sets Meizu's replies through
 * account, loginAnswer and exitAnswer, and it records the requests it receives. init() grants
 * permissions and waits for the game bar, which the tests that follow rely on.
 */
package com.zenrotor.huounion.meizu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.meizu.gamecenter.service.GameCenter;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.platform.PlatformManager;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import example.GameApplication;
import example.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class MeizuPluginTest {
	/** A game activity as HuoUnion asks: it hands the permission answer to HuoUnionHelper. */
	public static class Game extends Activity {
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// Without this forwarding the helper never learns the permission answer, so init would
			// not report success or failure.
			HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * One entry per callback event, such as "login mz_u1" or "payFail -1 ...", read in order by
	 * next().
	 */
	private final List<String> heard = new ArrayList<>();
	private final HuoUnionHelper helper = HuoUnionHelper.getInstance();
	private ActivityController<Game> controller;
	private Game game;
	private GameCenter gc;

	/** The game's callback; like a game, it asks for the switch again after a type 1 logout. */
	private final IHuoUnionSDKCallback callback = new IHuoUnionSDKCallback() {
		public void onInitResult(int code, String reason) {
			heard.add("init " + code);
		}

		public void onExitGameResult(int code) {
			heard.add("exit " + code);
		}

		public void onLoginSuccess(UserToken token) {
			heard.add("login " + token.cp_mem_id);
		}

		public void onLoginFail(int code, String reason) {
			heard.add("loginFail " + code + " " + reason);
		}

		public void onLogoutFinished(int type) {
			heard.add("logout " + type);
			if (type == 1) {
				HuoUnionUser.getInstance().switchLogin();
			}
		}

		public void onPaySuccess() {
			heard.add("paid");
		}

		public void onPayFail(int code, String reason) {
			heard.add("payFail " + code + " " + reason);
		}

		public void submitRoleEventResult(int code, String message) {
		}
	};

	@Before
	public void setUp() {
		// The account is signed in before each test, so login with Meizu answer 0 yields user u1.
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		gc = Phone.gameCenter;
		gc.account = new GameCenter.Account("u1", "s1", "ann", 17);
	}

	private String next() {
		Phone.await(() -> !heard.isEmpty());
		return heard.remove(0);
	}

	private void init() {
		// The permission answer is given right after init and gates the "init 1" report.
		helper.init(game, callback, false);
		Phone.answerPermissions(game, true);
		assertEquals("init 1", next());
		Phone.await(() -> gc.heard.containsKey("bar.init"));
	}

	/**
	 * Sets Meizu's reply before the login, then expects exactly one matching callback.
	 */
	private void login(int meizuAnswer, String expected) {
		gc.loginAnswer = meizuAnswer;
		helper.login();
		assertEquals(expected, next());
	}

	@Test
	public void applicationStartInitialisesMeizuWithTheSettings() {
		// Nothing in this test calls init, so these ids come from GameApplication starting up, and
		// an init request with the same appid reaches the service.
		assertEquals("3000001", PlatformManager.getInstance().getAppInfo().getAppId());
		assertEquals("example-app-key", PlatformManager.getInstance().getAppInfo().getAppKey());
		Phone.await(() -> gc.heard.containsKey("init"));
		assertEquals("3000001", gc.heard.get("init").getString("appid"));
	}

	@Test
	public void initAsksPermissionsWithTheHintThenBuildsTheGameBar() {
		init();
		// The permission hint is shown as a toast when permissions are asked for.
		assertEquals("游戏需要读取手机状态以及SDCard存储权限", ShadowToast.getTextOfLatestToast());
		assertEquals(85, gc.heard.get("bar.init").getInt("gamebar_gravity"));
		ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
		// A second init reports success again without a new permission request, as the unchanged
		// last request shows.
		helper.init(game, callback, false);
		assertEquals("init 1", next());
		assertSame(asked, shadowOf(game).getLastRequestedPermission());
	}

	@Test
	public void deniedPermissionsFailInitAndLoginStartsItAgain() {
		helper.init(game, callback, false);
		ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
		Phone.answerPermissions(game, false);
		assertEquals("init -1", next());
		// After refused permissions, login fails with -1 and asks for permissions again; the new
		// request object shows a fresh ask.
		helper.login();
		assertEquals("loginFail -1 登录失败", next());
		assertNotSame(asked, shadowOf(game).getLastRequestedPermission());
	}

	@Test
	public void loginAnswersByTheMeizuCode() {
		init();
		login(0, "login mz_u1");
		ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, login fails with -1 and the network message even though Meizu
		// would answer 0.
		shadowOf(network).setActiveNetworkInfo(null);
		login(0, "loginFail -1 网络不给力");
		shadowOf(network).setActiveNetworkInfo(online);
		gc.account = null;
		// Meizu code 2 becomes a cancel with code 0, code -1 becomes a type-0 logout, and code 7
		// becomes a generic failure with -1.
		login(2, "loginFail 0 登录取消");
		login(-1, "logout 0");
		login(7, "loginFail -1 登录失败");
	}

	@Test
	public void logoutHidesTheBarAndSwitchLogsInOnce() {
		init();
		login(0, "login mz_u1");
		helper.logout();
		assertEquals("logout 0", next());
		// Logout also hides the game bar.
		Phone.await(() -> gc.heard.containsKey("bar.hideGameBar"));
		helper.switchLogin();
		// A switch reports a type-1 logout and then one login; heard ends empty, so the callback's
		// extra switchLogin leads to no second login.
		assertEquals("logout 1", next());
		assertEquals("login mz_u1", next());
		Phone.await(() -> gc.heard.containsKey("bar.hideGameBar"));
		assertTrue(heard.isEmpty());
	}

	@Test
	public void floatButtonAndAccountCenter() {
		init();
		// The float button calls map onto showing and hiding the game bar.
		helper.showFloatButton();
		Phone.await(() -> gc.heard.containsKey("bar.showGameBar"));
		helper.hideFloatButton();
		Phone.await(() -> gc.heard.containsKey("bar.hideGameBar"));
		HuoUnionSDK.getInstance().user.showAccountCenter();
		// The account center is not opened; a toast points the player to the assistant.
		assertEquals("请从小助手进入账号中心", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payTurnsTheUnionOrderIntoMeizuBuyInfo() {
		init();
		login(0, "login mz_u1");
		Order order = new Order();
		order.setCpOrderId("cp-1");
		order.setExt("cp-1");
		order.setProductPrice(6f);
		order.setProductCnt(2);
		order.setProductName("gems");
		order.setProductDesc("60 gems");
		order.setProductId("gem60");
		HuoUnionPay.getInstance().pay(order);
		assertEquals("payFail -1 支付失败", next());
		// 6 × 2 gives total_price "12.00", and uid u1 comes from the signed-in account.
		Bundle buyInfo = gc.heard.get("pay").getBundle("buyInfo");
		assertEquals("gem60", buyInfo.getString("product_id"));
		assertEquals("12.00", buyInfo.getString("total_price"));
		assertEquals("cp-1", buyInfo.getString("user_info"));
		assertEquals("u1", buyInfo.getString("uid"));
		gc.setPaid(true);
		HuoUnionPay.getInstance().pay(order);
		assertEquals("paid", next());
		// Cleared so the check below can show that an order with a null product id never reaches
		// the service.
		gc.heard.remove("pay");
		order.setProductId(null);
		HuoUnionPay.getInstance().pay(order);
		// The null product id fails locally with the generic pay failure.
		assertEquals("payFail -1 支付失败", next());
		assertFalse(gc.heard.containsKey("pay"));
		((MzPayListener) HuoUnionSDK.getInstance().pay).onPayResult(2, null, null);
		// HuoUnionSDK's pay object is itself the MzPayListener, and Meizu code 2 comes out as a
		// cancel with code 0.
		assertEquals("payFail 0 取消支付", next());
	}

	@Test
	public void backPressExitsOnlyOnCode1() throws Exception {
		init();
		gc.exitAnswer = 0;
		// With exitAnswer 0 the game keeps running after the service is asked.
		helper.exitGame();
		Phone.await(() -> gc.heard.containsKey("requestExit"));
		assertFalse(game.isFinishing());
		gc.exitAnswer = 1;
		// With exitAnswer 1, exit ends with status 0, the callback hears "exit 1" and the activity
		// finishes.
		assertEquals(0, Phone.awaitExit(helper::exitGame));
		assertEquals("exit 1", next());
		assertTrue(game.isFinishing());
	}

	@Test
	public void lifecycleReachesTheGameBar() {
		init();
		controller.pause();
		// Activity pause and resume each reach the game bar as onPause and onResume.
		Phone.await(() -> gc.heard.containsKey("bar.onPause"));
		controller.resume();
		Phone.await(() -> gc.heard.containsKey("bar.onResume"));
		int bound = shadowOf(game.getApplication()).getBoundServiceConnections().size();
		controller.pause().stop().destroy();
		// Destroying the activity releases exactly one bound service connection.
		assertEquals(bound - 1, shadowOf(game.getApplication()).getBoundServiceConnections().size());
	}
}
