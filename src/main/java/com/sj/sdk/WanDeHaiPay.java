/*
 * Pay adapter that reports every method type as supported and hands each pay request, with the
 * activity given at construction, to the shared WanDeHaiSDK instance.
 */
package com.sj.sdk;

import android.app.Activity;
import android.util.Log;

import com.ktgame.sj.bean.SJPayParams;
import com.ktgame.sj.callinterface.IPay;

public class WanDeHaiPay implements IPay {
    private Activity context;

    public WanDeHaiPay(Activity context) {
        this.context = context;
    }


    @Override
    public boolean isSupportMethod(String methodType) {
        return true;
    }

    @Override
    public void pay(SJPayParams payParams) {
        Log.e("WanDeHai", "pay--SJPayParams"+payParams.getAccountId());
        WanDeHaiSDK.getInstance().pay(payParams, context);
    }
}
