/*
 * Carries one purchase order from the game: the game's order ID, goods name, description, unit
 * word, goods ID, callback address and pass-through extras as strings, plus count, unit price and
 * total as numbers. The setters store values as given and none of the three numbers is derived
 * from the others.
 */
package com.velrolio.entity;

/**
 * 订单信息
 */
public class OrderInfo {

	/** 游戏订单号 */
	private String cpOrderID;

	/** 商品名 */
	private String goodsName;

	/** 商品描述 */
	private String goodsDesc;

	/** 量词, 如"个" */
	private String quantifier;

	/** 商品ID */
	private String goodsID;

	/** 支付回调地址 */
	private String callbackUrl;

	/** 透传参数 */
	private String extrasParams;

	/** 数量 */
	private int count;

	/** 单价 */
	private double price;

	/** 总金额 */
	private double amount;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getQuantifier() {
		return quantifier;
	}

	public void setQuantifier(String quantifier) {
		this.quantifier = quantifier;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getExtrasParams() {
		return extrasParams;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Count is an int and defaults to 0 until set.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * The total is set on its own: with count 2 and price 1.5, the caller must still set 3 here,
	 * since nothing multiplies them.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
}
