/*
 * Polls a WeChat order's state each time the timer fires. A non-null result is stored in
 * payResponse and sends message 16; a PayException goes to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class WeixinQueryTimerTask extends TimerTask {

    final WeixinCashierFragment cashierFragment;
    final String outTradeNo;
    final String orderId;

    WeixinQueryTimerTask(WeixinCashierFragment fragment, String outTradeNo, String orderid) {
        this.cashierFragment = fragment;
        this.outTradeNo = outTradeNo;
        this.orderId = orderid;
    }

    @Override
    public void run() {
        try {
            // count is static on WeixinCashierFragment, shared across instances, and only used for
            // logging.
            WeixinCashierFragment.count++;
            Logger.info("queryWeinxinState ========== > outtradeno : " + outTradeNo
                    + ", time : " + StringUtil.getCurrentTime() + ", count : " + WeixinCashierFragment.count);
            // outTradeNo is passed first here, matching the constructor's parameter order.
            cashierFragment.payResponse = cashierFragment.dataManager.queryWeChatOrder(outTradeNo, orderId);
            if (null != cashierFragment.payResponse) {
                cashierFragment.sendHandlerMessage(16, null);
            }
        } catch (PayException e) {
            cashierFragment.handleException(e);
        }
    }
}
