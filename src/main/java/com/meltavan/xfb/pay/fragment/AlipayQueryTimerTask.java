/*
 * Timer task that asks the server for the state of one Alipay trade, identified by outTradeNo,
 * each time it runs. A non-null result is stored in the fragment's payService and triggers message
 * 15. Failures go to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class AlipayQueryTimerTask extends TimerTask {

    final AlipayCashierFragment alipayFragment;
    final String outTradeNo;

    AlipayQueryTimerTask(AlipayCashierFragment fragment, String outTradeNo) {
        this.alipayFragment = fragment;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void run() {
        try {
            // count is static on AlipayCashierFragment, so every instance and task shares it. Here
            // it only feeds the log line.
            AlipayCashierFragment.count++;
            Logger.info("queryAlipayState ========== > outtradeno : " + outTradeNo
                    + ", time : " + StringUtil.getCurrentTime() + ", count : " + AlipayCashierFragment.count);

            alipayFragment.payService = alipayFragment.dataManager.queryAlipayOrder(outTradeNo);
            if (null != alipayFragment.payService) {
                alipayFragment.sendHandlerMessage(15, null);
            }
        } catch (PayException e) {
            alipayFragment.handleException(e);
        }
    }
}
