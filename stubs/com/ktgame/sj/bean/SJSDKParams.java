/*
 * STAND-IN: part of the replacement for the SJ platform SDK, the host that loads the WanDeHai
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.ktgame.sj.bean;

/** The platform's settings for a plug-in; WanDeHai reads none. */
public class SJSDKParams {
}
