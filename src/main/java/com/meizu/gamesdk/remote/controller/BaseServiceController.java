package com.meizu.gamesdk.remote.controller;

/**
 * Base of the game bar's controller: onRetryBind runs each time its service connects.
 */
public abstract class BaseServiceController {
	protected abstract void onRetryBind();
}
