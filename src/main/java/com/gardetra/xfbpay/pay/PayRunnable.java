/*
 * Runs one Alipay PayTask payment with the order string and passes its result to the owner's
 * callback, on the thread TaskExecutor uses. Any exception is only printed, and then no callback
 * is made.
 */
package com.gardetra.xfbpay.pay;

import android.app.Activity;

import com.gardetra.xfbpay.e.PayLogger;

/**
 * 支付宝支付
 * 
 */
class PayRunnable implements Runnable {

	final Activity activity;
	final String content;
	final PayLauncher owner;

	PayRunnable(PayLauncher owner, Activity activity, String content) {
		this.owner = owner;
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		try {
			com.alipay.sdk.app.PayTask p = new com.alipay.sdk.app.PayTask(activity);
			String result = p.pay(content, true);
			PayLogger.e("result:" + result);

			if (owner.callback != null) {
				owner.callback.onResult(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
