/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/** A channel login: the channel's uid and session. */
public class Mem {
    public final String uid;
    public final String session;
    public String hUsername;

    public Mem(String uid, String session) {
        this.uid = uid;
        this.session = session;
    }

    public void setHUsername(String hUsername) {
        this.hUsername = hUsername;
    }
}
