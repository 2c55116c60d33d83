/*
 * Carries a merchant's binding details, filled from a key-value map that comes either from an
 * ApiResponse or is passed in directly. Both factories copy a field only when its key is present
 * and cast each value to String, so a missing key leaves the field null and a non-String value
 * throws ClassCastException. They differ on null input: fromResponse returns an empty instance,
 * while fromMap returns null. fromMap also never reads the storeCode key.
 */
package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商家绑定信息 
 */
public class MerchantAccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String merId;
	private String name;
	private String payKey;
	private String extraKey;
	private String storeCode;
	private String code;

	public String getExtraKey() {
		return extraKey;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}


	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUsername(String bindName) {
		this.username = bindName;
	}
	public void setPayKey(String payKey) {
		this.payKey =payKey;
	}
	
	/**
	 * 机构代码
	 */
	public String getCode() {
		return code;
	}
	
	/**
	 * 机构代码
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public static MerchantAccount fromResponse(ApiResponse response) {
		MerchantAccount info = new MerchantAccount();
		if (response != null) {
			// A non-null response must supply a non-null data map, because containsKey is called
			// on it directly.
			HashMap map = response.getData();
			// 商户号
			if (map.containsKey("merid")) {
				info.setMerId((String) map.get("merid"));
			}
			// 账户
			if (map.containsKey("username")) {
				info.setUsername((String) map.get("username"));
			}
			// 商家名称
			if (map.containsKey("name")) {
				info.setName((String) map.get("name"));
			}
			// The qrurl value is kept as extraKey and read back through getExtraKey.
			if (map.containsKey("qrurl")) {
				info.setExtraKey((String) map.get("qrurl"));
			}
			// 支付秘钥
			if (map.containsKey("paykey")) {
				info.setPayKey((String) map.get("paykey"));
			}
			// 店铺标识
			if (map.containsKey("storeCode")) {
				info.setStoreCode((String) map.get("storeCode"));
			}
			// 机构代码
			if (map.containsKey("code")) {
				info.setCode((String) map.get("code"));
			}
		}
		return info;
	}

	public static MerchantAccount fromMap(HashMap map) {
		MerchantAccount info = new MerchantAccount();
		// Callers of fromMap must check for a null result, unlike fromResponse, which always
		// returns an object.
		if (map == null) {
			info = null;
		} else {
			// 商户号
			if (map.containsKey("merid")) {
				info.setMerId((String) map.get("merid"));
			}
			// 账户
			if (map.containsKey("username")) {
				info.setUsername((String) map.get("username"));
			}

			if (map.containsKey("qrurl")) {
				info.setExtraKey((String) map.get("qrurl"));
			}
			// 商家名称
			if (map.containsKey("name")) {
				info.setName((String) map.get("name"));
			}
			// 支付秘钥
			if (map.containsKey("paykey")) {
				info.setPayKey((String) map.get("paykey"));
			}
			// 机构代码
			if (map.containsKey("code")) {
				info.setCode((String) map.get("code"));
			}
		}
		return info;
	}
}
