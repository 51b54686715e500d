/*
 * Sends a game's role data to the Game Center service package as a broadcast, tagged with the
 * caller's package name.
 */
package com.meizu.gamesdk.online.common.role.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The legacy role report: a broadcast to the Game Center package.
 */
public final class RoleInfoReporter {
	public static final String ACTION = "com.meizu.gamecenter.service.ROLE_INFO";

	private RoleInfoReporter() {
	}

	public static void report(Context context, Bundle roleInfo) {
		// setPackage limits delivery to receivers in that one package, and the role bundle travels
		// whole under the roleInfo extra.
		Intent intent = new Intent(ACTION).setPackage("com.meizu.gamecenter.service")
				.putExtra("packageName", context.getPackageName())
				.putExtra("roleInfo", roleInfo);
		context.sendBroadcast(intent);
	}
}
