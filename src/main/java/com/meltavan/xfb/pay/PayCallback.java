/*
 * Declares the single callback that receives a PayOrder result.
 */
package com.meltavan.xfb.pay;

import com.meltavan.xfb.pay.model.PayOrder;

/**
 * 支付回调接口
 */
public interface PayCallback {

	public void onResult(PayOrder result);

}
