/*
 * Forwards each lifecycle callback it overrides to the adapter that SJSDK's singleton returns.
 * Every override except onBackPressed calls the superclass first, so Android's own handling runs
 * before the adapter's. onBackPressed skips the superclass, so whether back finishes the activity
 * is left to the adapter.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ktgame.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.ktgame.sj.platform.SJSDK;

/**
 * The game's activity: it hands its lifecycle to the SJ platform.
 */
public class GameActivity extends Activity {
	/**
	 * Looked up on every call rather than cached, so each callback reaches whatever adapter the
	 * singleton holds at that moment.
	 */
	private static ActivityCallbackAdapter sj() {
		return SJSDK.getInstance().getActivityCallback();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sj().onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sj().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sj().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sj().onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sj().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sj().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		sj().onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		sj().onRequestPermissionResult(requestCode, permissions, grantResults);
	}
}
