/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.pay;

/** What the union tells a channel about a payment beside the order; the Meizu plug-in reads none of it. */
public class PayInfo {
}
