/*
 * Holds one payment order as plain strings. The constructor fills it from an ampersand-separated
 * key=value string, and the setters change fields one at a time. Each pair is URL-decoded and its
 * key matched exactly against a fixed set of names. Unknown keys are ignored, and any field whose
 * key is absent stays null.
 */
package com.gardetra.xfbpay.model;

import java.io.Serializable;
import java.net.URLDecoder;

public class PayOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	private String merId;
	private String tradeNo;
	private String subject;
	private String body;
	private String totalFee;
	private String payMethod;
	private String orderTime;
	private String notifyUrl;
	private String userId;

	private String sign;

	/**
	 * 支付秘钥,用来签名
	 */
	private String payKey;

	/**
	 * 身份证号码
	 */
	private String identityId;
	/**
	 * 用户姓名
	 */
	private String userName;
	/**
	 * 电话号码
	 */
	private String phoneNumber;

	private String storeCode;

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	private String returnUrl;

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getPayKey() {
		return payKey;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	/**
	 * A null content throws NullPointerException inside the try; it is caught and printed, so the
	 * object is still built with every field null.
	 */
	public PayOrder(String content) {
		try {
			String codecontent = content;

			String[] params = codecontent.split("&");
			for (int i = 0; i < params.length; i++) {
				// Only pairs that split into exactly two parts are used. "a=b=c" gives three parts
				// and is skipped, and "body=" gives just ["body"] because split drops trailing
				// empty strings, so an empty value never overwrites a field.
				String[] pString = params[i].split("=");
				if (pString.length == 2) {
					// The one-argument URLDecoder.decode uses the platform default charset and
					// turns '+' into a space, so "a+b%21" becomes "a b!".
					pString[0] = URLDecoder.decode(pString[0]);
					pString[1] = URLDecoder.decode(pString[1]);

					// Matching is case-sensitive: "paymethod" sets payMethod, but "payMethod" is
					// ignored. If a key repeats, the later pair overwrites the earlier value.
					if ("merId".equals(pString[0])) {
						merId = pString[1];
					} else if ("paymethod".equals(pString[0])) {
						payMethod = pString[1];
					} else if ("tradeNo".equals(pString[0])) {
						tradeNo = pString[1];
					} else if ("subject".equals(pString[0])) {
						subject = pString[1];
					} else if ("body".equals(pString[0])) {
						body = pString[1];
					} else if ("totalfee".equals(pString[0])) {
						totalFee = pString[1];
					} else if ("funname".equals(pString[0])) {
						funName = pString[1];
					} else if ("orderTiem".equals(pString[0])) {
						orderTime = pString[1];
					} else if ("notifyUrl".equals(pString[0])) {
						notifyUrl = pString[1];
					} else if ("userid".equals(pString[0])) {
						userId = pString[1];
					} else if ("sign".equals(pString[0])) {
						sign = pString[1];
					} else if ("paykey".equals(pString[0])) {
						payKey = pString[1];
					} else if ("identityId".equals(pString[0])) {
						identityId = pString[1];
					} else if ("userName".equals(pString[0])) {
						userName = pString[1];
					} else if ("phoneNumber".equals(pString[0])) {
						phoneNumber = pString[1];
					}else if ("returnUrl".equals(pString[0])) {
						returnUrl = pString[1];
					}else if ("storeCode".equals(pString[0])) {
						storeCode = pString[1];
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String funName;

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

}
