/*
 * STAND-IN: part of the replacement for the SJ platform SDK, the host that loads the WanDeHai
 * plug-in (outside code that cannot be had here). Only the members that are called.
 */
package com.ktgame.sj.callinterface;

import com.ktgame.sj.bean.SJPayParams;

public interface IPay {
    boolean isSupportMethod(String methodType);

    void pay(SJPayParams payParams);
}
