/*
 * Starts an Alipay payment by queuing a PayRunnable on TaskExecutor; the runnable reads callback
 * only when the payment returns, so whichever listener is set at that moment receives the result.
 */
package com.gardetra.xfbpay.pay;

import android.app.Activity;

import com.gardetra.xfbpay.d.TaskExecutor;

public class PayLauncher {

	PayCallback callback;

	/**
	 * 调动支付接口，结果返回到PayCallback接口中
	 * 
	 * @param activity
	 *            Activity
	 * @param orderInfo
	 *            商户签名后的支付信息
	 */
	public void pay(final Activity activity, final String orderInfo) {
		TaskExecutor.execute(new PayRunnable(this, activity, orderInfo));
	}

	public void setCallback(PayCallback cb) {
		this.callback = cb;
	}

}
