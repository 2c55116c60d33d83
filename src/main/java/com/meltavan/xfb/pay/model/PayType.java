/*
 * Pairs a payment type id with a display name and also exposes the PayChannel constants and list
 * through this class, so callers can branch on channels without naming PayChannel directly.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;

/**
 * 支付类型
 *
 */
public class PayType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String typeId;
	private String typeName;

	// 按支付通道分支时使用的常量
	public static final PayChannel WEIXIN = PayChannel.WEIXIN, ALIPAY2 = PayChannel.ALIPAY2, CASH = PayChannel.CASH, POS = PayChannel.POS;

	/**
	 * Delegates to PayChannel.values() and returns its result unchanged.
	 */
	public static PayChannel[] values() {
		return PayChannel.values();
	}
	
	public PayType() {
	}
	
	public PayType(String id, String typename) {
		this.typeId = id;
		this.typeName = typename;
	}
	
	/**
	 * 类型编号
	 * @return 类型编号
	 */
	public String getId() {
		return typeId;
	}
	
	/**
	 * 类型名称
	 * @return 类型名称
	 */
	public String getTypeName() {
		return typeName;
	}
	
	
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "TypeModel [id=" + typeId + ", typename=" + typeName
				+ "]";
	}
}
