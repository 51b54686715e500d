/*
 * Checked exception for role bundles that are null or lack a role id or name.
 */
package com.meizu.gamesdk.online.common.exception;

public class ParamsException extends Exception {
	public ParamsException(String message) {
		super(message);
	}
}
