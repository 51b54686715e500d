/*
 * Turns a union order into a Meizu online payment. pay reads the channel fields from the order's
 * ext JSON, builds an MzBuyInfo bundle and starts payOnline with this object as the listener.
 * onPayResult maps the platform code back to HuoUnionPayFetcher, using the order kept from the
 * last pay call. A missing activity, unparsable ext or a missing required key ends in a failure
 * result before the platform is called.
 */
package com.zenrotor.huounion.meizu;

import android.app.Activity;
import android.os.Bundle;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import org.json.JSONObject;

public class PayImpl implements IPay, MzPayListener {

    /**
     * Written by pay and read by onPayResult; a second pay before the first result arrives
     * replaces it.
     */
    private OrderInfo orderInfo;

    public PayImpl(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports support for every method name.
        return true;
    }

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, UserToken userToken) {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        if (activity == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
            return;
        }
        // Kept before parsing so the result callback can report this order's id.
        orderInfo = payInfoWrapper.orderInfo;
        try {
            String extrasParams = orderInfo.getExt();
            // ext must be a JSON object string; a parse error throws and is reported as a failed
            // payment by the catch below.
            JSONObject json = new JSONObject(extrasParams);
            // optString, optInt and optLong give "" or 0 when a key is missing, while getString
            // and getInt throw, so user_info, product_id, product_subject, product_body,
            // product_unit, sign_type and pay_type are required; for example, an ext without
            // pay_type makes getInt throw and the order fails.
            String appId = json.optString("app_id");
            String mzUid = json.optString("uid");
            String mzCpOrderID = json.optString("cp_order_id");
            String mzProPrice = json.optString("product_per_price");
            String mzTotalPrice = json.optString("total_price");
            int mzBuyAmount = json.optInt("buy_amount");
            String mzUserInfo = json.getString("user_info");
            String mzProductId = json.getString("product_id");
            String mzProductSubject = json.getString("product_subject");
            String mzProductBody = json.getString("product_body");
            String mzProductUnit = json.getString("product_unit");
            String mzSign = json.optString("sign");
            String mzSignType = json.getString("sign_type");
            long mzCreateTime = json.optLong("create_time");
            int mzPayType = json.getInt("pay_type");

            LogUtils.e("create_time:" + mzCreateTime);

            // The bundle is built only after every field has been read, so a missing required key
            // stops the payment before the platform sees it.
            Bundle bundle = new MzBuyInfo()
                    .setAppid(appId)
                    .setOrderId(mzCpOrderID) //CP单号
                    .setUserUid(mzUid) //获取的用户ID
                    .setPerPrice(mzProPrice) //商品单价
                    .setOrderAmount(mzTotalPrice) //总价
                    .setBuyCount(mzBuyAmount) //购买数量
                    .setCpUserInfo(mzUserInfo) //透传参数
                    .setProductId(mzProductId) //商品ID
                    .setProductSubject(mzProductSubject)
                    .setProductBody(mzProductBody)
                    .setProductUnit(mzProductUnit) //商品单位
                    .setSign(mzSign) //签名参数
                    .setSignType(mzSignType) //签名类型
                    .setCreateTime(mzCreateTime)// 创建订单时间
                    .setPayType(mzPayType) //支付类型
                    .toBundle();
            LogUtils.e("meizu pay param\n" + bundle.toString());
            // This object is the listener, so the outcome arrives in onPayResult.
            MzGameCenterPlatform.payOnline(activity, bundle, this);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
        }
    }

    @Override
    public void onPayResult(int code, Bundle bundle, String errMsg) {
        // Code 0 reports success with the union order id, 2 reports a cancel with result 0, and
        // any other code reports failure.
        switch (code) {
            case 0:
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
                break;
            case 2:
                HuoUnionPayFetcher.onChannelPayResult(0, "取消支付");
                break;
            default:
                HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                break;
        }
    }
}
