/*
 * Calls the SDK's public entry points in turn on a plain Robolectric activity and prints each
 * answer. print counts answers, and each awaitAnswers(n) runs the main looper until the running
 * total reaches n. The thresholds 1, 4 and 6 are the number of printing callbacks registered up to
 * each point. Login comes first because the account it stores in PlatformManager is read back and
 * used by the auth-info, authentication and payment requests. After logout, the run waits on the
 * names the gameCenter heard rather than on a count.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.gamecenter.service.GameCenter;
import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzGetAuthInfoListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.meizu.gamesdk.platform.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Meizu game SDK's example: each public call once, against the Game Center stand-in on a
 * Robolectric phone, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	/**
	 * Running count of printed answers; awaitAnswers compares it with a cumulative total.
	 */
	private int answers;

	private void print(String what) {
		System.out.println("[sdk example] " + what);
		answers++;
	}

	private void awaitAnswers(int count) {
		Phone.await(() -> answers >= count);
	}

	@Test
	public void run() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// The account the gameCenter hands out, set before any SDK call is made.
		Phone.gameCenter.account = new GameCenter.Account("10086", "session-1", "player one", 20);

		MzGameCenterPlatform.init(game, "3000001", "example-app-key");
		MzGameCenterPlatform.setMzAuthenticateListener(game, (code, msg) -> print("real name: " + code + " " + msg));
		MzGameBarPlatform bar = new MzGameBarPlatform(game, MzGameBarPlatform.GRAVITY_RIGHT_BOTTOM);
		// The bar follows the activity's lifecycle by hand: create here, resume after login, then
		// pause and destroy at the end.
		bar.onActivityCreate();

		MzGameCenterPlatform.login(game, (code, info, msg) ->
				print("login: " + code + (info == null ? " " + msg : " uid " + info.getUid() + " name " + info.getName())));
		awaitAnswers(1);
		bar.onActivityResume();
		bar.showGameBar();
		// Read only after the first answer, so a successful login has already stored it; the three
		// requests below all use it.
		MzAccountInfo account = PlatformManager.getInstance().getAccountInfo();
		MzGameCenterPlatform.getMzAuthInfo(game, "3000001", account, new MzAuthInfoListener() {
			@Override
			public void onSuccess(int code, MzAuthInfo info) {
				print("auth info: age " + info.getAge());
			}

			@Override
			public void onFailed(int code, String msg) {
				print("auth info failed: " + code + " " + msg);
			}
		});
		MzGameCenterPlatform.getMzAuthenticationInfo(game, "3000001", account, new MzGetAuthInfoListener() {
			@Override
			public void success(int code, int age) {
				print("authentication info: age " + age);
			}

			@Override
			public void fail(int code, String msg) {
				print("authentication info failed: " + code + " " + msg);
			}
		});
		MzGameCenterPlatform.authenticateID(game, (code, msg) -> print("authenticate id: " + code + " " + msg));
		// 4 is the login answer plus the three requests just above.
		awaitAnswers(4);

		Bundle role = new Bundle();
		role.putString("roleId", "r-1");
		role.putString("roleName", "knight");
		MzGameCenterPlatform.submitRoleInfo(game, role);

		// Prices are two-decimal strings: perPrice 6.00 times buyCount 1 gives the orderAmount
		// 6.00, and the uid comes from the signed-in account.
		Bundle order = new MzBuyInfo().setAppid("3000001").setOrderId("cp-1").setUserUid(account.getUid())
				.setPerPrice("6.00").setOrderAmount("6.00").setBuyCount(1).setProductId("gem60")
				.setProductSubject("60 gems").setProductBody("60 gems").setProductUnit("gem").setSignType("md5")
				.setPayType(0).toBundle();
		MzGameCenterPlatform.payOnline(game, order, (code, info, msg) -> print("pay: " + code + " " + msg));
		MzGameCenterPlatform.exitSDK(game, (code, msg) -> print("exit: " + code + " " + msg));
		// 6 is the four earlier answers plus pay and exit.
		awaitAnswers(6);
		bar.onActivityPause();
		bar.hideGameBar();
		MzGameCenterPlatform.logout(game, (code, info, msg) -> print("logout: " + code + " " + msg));
		// Waits until the heard map holds logout, onEventTrack and bar.hideGameBar, so the final
		// print lists them.
		Phone.await(() -> Phone.gameCenter.heard.containsKey("logout") && Phone.gameCenter.heard.containsKey("onEventTrack")
				&& Phone.gameCenter.heard.containsKey("bar.hideGameBar"));
		bar.onActivityDestroy();
		print("the Game Center heard: " + new java.util.TreeSet<>(Phone.gameCenter.heard.keySet()));
	}
}
