/*
 * Drives the game activity through one session under Robolectric and records what SJSDK's listener
 * hears. Each awaitResults(n) runs the main looper until n results have arrived in total, so the
 * counts are cumulative and fix the order of the steps. The account is placed on Phone.gameCenter
 * before the activity is created, and permissions are answered before it starts. Login, role,
 * payment, switch, logout and exit then follow in that order.
 */
package example;

import com.ktgame.sj.bean.SJPayParams;
import com.ktgame.sj.bean.SJUserExtraData;
import com.ktgame.sj.platform.SJSDK;
import com.meizu.gamecenter.service.GameCenter;
import com.sj.sdk.WanDeHaiPay;
import com.sj.sdk.WanDeHaiUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's example: the game and the SJ platform load the WanDeHai plug-in, which runs on
 * HuoUnion and its Meizu plug-in, on a Robolectric phone with the Game Center stand-in. Each
 * result that the platform receives is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class GameExample {
	/**
	 * Every message the listener receives, as "code msg"; awaitResults only looks at how many
	 * there are.
	 */
	private final List<String> results = new ArrayList<>();

	private void awaitResults(int count) {
		Phone.await(() -> results.size() >= count);
	}

	@Test
	public void run() {
		SJSDK.getInstance().setListener((code, msg) -> {
			System.out.println("[game example] SJSDK heard " + code + " " + msg);
			results.add(code + " " + msg);
		});
		Phone.gameCenter.account = new GameCenter.Account("10086", "session-1", "player one", 20);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
		GameActivity game = controller.get();

		WanDeHaiUser user = new WanDeHaiUser(game);
		WanDeHaiPay pay = new WanDeHaiPay(game);
		Phone.answerPermissions(game, true);
		controller.start().resume();
		// The first result is awaited after start and resume alone, before any login call.
		awaitResults(1);

		user.login();
		awaitResults(2);
		controller.pause().resume();

		SJUserExtraData role = new SJUserExtraData();
		role.setDataType(3);
		role.setServerID(101);
		role.setServerName("s101");
		role.setRoleID("r-1");
		role.setRoleName("knight");
		role.setRoleLevel("12");
		role.setVip("1");
		user.submitExtraData(role);

		SJPayParams params = new SJPayParams();
		params.setOrderID("cp-1");
		params.setCurrencyType("RMB");
		params.setPrice(6f);
		params.setProductId("gem60");
		params.setProductName("60 gems");
		params.setProductDesc("60 gems for the knight");
		params.setBuyNum(1);
		pay.pay(params);
		awaitResults(3);

		user.switchLogin();
		// Awaited at five, two above the previous three, so switching accounts must yield two
		// results.
		awaitResults(5);
		user.logout();
		awaitResults(6);

		// Set before exit so the gameCenter gives this answer to the exit request; the closing
		// line reports the run as the user staying in the game.
		Phone.gameCenter.exitAnswer = 0;
		user.exit();
		game.onBackPressed();
		// heard is keyed by the call names the gameCenter received; this waits for the exit
		// request itself, not for a result.
		Phone.await(() -> Phone.gameCenter.heard.containsKey("requestExit"));
		controller.pause().stop();
		// The wait ends only once bar.hideGameBar has been heard after pause and stop, so the
		// final print includes it.
		Phone.await(() -> Phone.gameCenter.heard.containsKey("bar.hideGameBar"));
		System.out.println("[game example] the user stayed in the game: finishing " + game.isFinishing()
				+ "; the Game Center heard " + new java.util.TreeSet<>(Phone.gameCenter.heard.keySet()));
	}
}
