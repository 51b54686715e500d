/*
 * Builds the order bundle for a Meizu payment through chained setters, each writing one fixed key
 * into a private Bundle. Most values are stored as strings. Buy count and pay type are stored as
 * ints, and create time as a long, so readers must use the matching Bundle getter. The bundle is
 * copied both on the way in through fromBundle and on the way out through toBundle, so a caller
 * holding either copy cannot change this object's contents later.
 */
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

/**
 * The order a game pays for, kept as the bundle that the Game Center reads.
 */
public class MzBuyInfo {
	/**
	 * Owned by this object alone; only the setters write to it.
	 */
	private final Bundle data;

	public MzBuyInfo() {
		this(new Bundle());
	}

	private MzBuyInfo(Bundle data) {
		this.data = data;
	}

	/**
	 * Wraps a copy of the given bundle, so later edits to the argument do not reach this order;
	 * the copy is shallow, so nested objects stay shared.
	 */
	public static MzBuyInfo fromBundle(Bundle bundle) {
		return new MzBuyInfo(new Bundle(bundle));
	}

	/**
	 * Returns a fresh copy each call, so a payment call that gets this bundle sees the values as
	 * they stood at this moment.
	 */
	public Bundle toBundle() {
		return new Bundle(data);
	}

	/**
	 * Shared by every string setter; returning this lets calls chain, as in new
	 * MzBuyInfo().setOrderId("o1").setProductId("p1").
	 */
	private MzBuyInfo put(String key, String value) {
		data.putString(key, value);
		return this;
	}

	public MzBuyInfo setAppid(String appid) {
		return put("app_id", appid);
	}

	public MzBuyInfo setOrderId(String orderId) {
		return put("cp_order_id", orderId);
	}

	public MzBuyInfo setUserUid(String uid) {
		return put("uid", uid);
	}

	public MzBuyInfo setPerPrice(String perPrice) {
		return put("product_per_price", perPrice);
	}

	public MzBuyInfo setOrderAmount(String amount) {
		return put("total_price", amount);
	}

	/**
	 * Stored with putInt, so getString("buy_amount") returns null; read it with getInt.
	 */
	public MzBuyInfo setBuyCount(int count) {
		data.putInt("buy_amount", count);
		return this;
	}

	public MzBuyInfo setCpUserInfo(String userInfo) {
		return put("user_info", userInfo);
	}

	public MzBuyInfo setProductId(String productId) {
		return put("product_id", productId);
	}

	public MzBuyInfo setProductSubject(String subject) {
		return put("product_subject", subject);
	}

	public MzBuyInfo setProductBody(String body) {
		return put("product_body", body);
	}

	public MzBuyInfo setProductUnit(String unit) {
		return put("product_unit", unit);
	}

	public MzBuyInfo setSign(String sign) {
		return put("sign", sign);
	}

	public MzBuyInfo setSignType(String signType) {
		return put("sign_type", signType);
	}

	/**
	 * Stored as a long under create_time; a getInt read would not find it.
	 */
	public MzBuyInfo setCreateTime(long createTime) {
		data.putLong("create_time", createTime);
		return this;
	}

	public MzBuyInfo setPayType(int payType) {
		data.putInt("pay_type", payType);
		return this;
	}
}
