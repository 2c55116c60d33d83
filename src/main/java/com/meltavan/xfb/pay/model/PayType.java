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
