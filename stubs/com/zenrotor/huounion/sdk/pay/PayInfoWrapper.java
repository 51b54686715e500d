/*
 * STAND-IN: part of the replacement for the HuoUnion union SDK, the host that loads the Meizu
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

public class PayInfoWrapper {
    public final OrderInfo orderInfo;

    public PayInfoWrapper(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
