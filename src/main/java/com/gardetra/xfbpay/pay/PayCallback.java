/*
 * Receives the raw result string of one Alipay payment from PayRunnable.
 */
package com.gardetra.xfbpay.pay;

/**
 * 支付宝支付回调
 * 
 */
public interface PayCallback {
	void onResult(String result);
}
