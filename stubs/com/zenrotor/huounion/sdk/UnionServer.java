/*
 * STAND-IN for the HuoUnion union's server (a server that is not rebuilt here): a channel login
 * becomes the union's member token, an order becomes the union's order with the channel's fields,
 * and role events are kept. It computes each answer from its input.
 */
package com.zenrotor.huounion.sdk;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.SDKParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class UnionServer {
    public static final List<HuoUnionUserInfo> roleEvents = new CopyOnWriteArrayList<>();
    private static final AtomicLong orderCount = new AtomicLong();

    private UnionServer() {
    }

    public static UserToken login(Mem mem, SDKParams params) {
        return new UserToken("mz_" + mem.uid, hex("SHA-1", mem.uid + ":" + mem.session + ":" + params.getString("app_key")));
    }

    public static OrderInfo createOrder(Order order, Mem mem, SDKParams params) throws JSONException {
        String orderId = "HU" + System.currentTimeMillis() + orderCount.incrementAndGet();
        JSONObject ext = new JSONObject()
                .put("app_id", params.getString("app_id"))
                .put("uid", mem.uid)
                .put("cp_order_id", orderId)
                .put("product_per_price", String.format(Locale.US, "%.2f", order.productPrice))
                .put("total_price", String.format(Locale.US, "%.2f", order.productPrice * order.productCnt))
                .put("buy_amount", order.productCnt)
                .put("user_info", order.ext)
                .put("product_id", order.productId)
                .put("product_subject", order.productName)
                .put("product_body", order.productDesc)
                .put("product_unit", "个")
                .put("sign_type", "md5")
                .put("create_time", System.currentTimeMillis() / 1000)
                .put("pay_type", 0);
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, ext.get(key));
        }
        StringBuilder signed = new StringBuilder();
        for (String key : sorted.keySet()) {
            signed.append(key).append('=').append(sorted.get(key)).append('&');
        }
        ext.put("sign", hex("MD5", signed + "key=" + params.getString("app_key")));
        return new OrderInfo(orderId, ext.toString());
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
