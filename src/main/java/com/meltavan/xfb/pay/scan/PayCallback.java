/*
 * Callback a PayHandler holds: onResult receives a result map and onPayDone marks completion.
 */
package com.meltavan.xfb.pay.scan;

import java.util.HashMap;

public abstract interface PayCallback {

	/**
	 * 支付结果返回
	 * @param result
	 */
	public abstract void onResult(HashMap result);

	/** 支付完成回调 */
	public abstract void onPayDone();
}
