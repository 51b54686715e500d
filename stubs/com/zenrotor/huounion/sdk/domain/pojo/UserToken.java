/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/** The union's member id and token for the game's server. */
public class UserToken {
    public final String cp_mem_id;
    public final String cp_user_token;

    public UserToken(String cpMemId, String cpUserToken) {
        this.cp_mem_id = cpMemId;
        this.cp_user_token = cpUserToken;
    }
}
