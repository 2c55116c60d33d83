/*
 * Timer task that polls one order's payment state. Each run bumps a static counter shared by all
 * instances, queries the order, and stores the result on the fragment.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

import java.util.TimerTask;

/**
 * 轮询订单支付状态的定时任务
 */
class AlipayPollTask extends TimerTask {

    final String orderId;
    final JDCashierFragment jdFragment;

	AlipayPollTask(JDCashierFragment argJdCashierFragment, String argOrderId) {
		this.jdFragment = argJdCashierFragment;
		this.orderId = argOrderId;
	}

	@Override
    public void run() {
        try {
            Logger.debug("count================" + JDCashierFragment.count);
            // The counter is static, so every poll task for the fragment class adds to the same
            // total.
            JDCashierFragment.count++;
            Logger.info("queryAlipayState ========== > orderid : "+ orderId +", time : "+ StringUtil.getCurrentTime()+", count : " + JDCashierFragment.count);

            jdFragment.payResult = jdFragment.dataManager.queryAlipayOrder(orderId);
            // A null result leaves the fragment unnotified for this run.
            if (jdFragment.payResult != null) {
                Logger.debug("0000000000000000000000000000");
                jdFragment.sendHandlerMessage(2, null);
            } else {
                Logger.debug("11111111111111111111111111111");
            }
        } catch (PayException e) {
            // A service error posts the same message 2 as a successful result.
            jdFragment.sendHandlerMessage(2, null);
        }
    }
}
