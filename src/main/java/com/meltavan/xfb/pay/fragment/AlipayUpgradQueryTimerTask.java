/*
 * Timer task that polls the scan-pay order state by orderId and outTradeNo. Each run bumps the
 * static count shared by the whole fragment class, logs it, and stores the query result in the
 * fragment's payResult.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class AlipayUpgradQueryTimerTask extends TimerTask {

    final AlipayUpgradCashierFragment alipayUpgradFragment;
    final String orderId;
    final String outTradeNo;

    AlipayUpgradQueryTimerTask(AlipayUpgradCashierFragment fragment, String orderid, String outTradeNo) {
        this.alipayUpgradFragment = fragment;
        this.orderId = orderid;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void run() {
        try {
            Logger.debug("count================" + AlipayUpgradCashierFragment.count);
            AlipayUpgradCashierFragment.count++;
            Logger.info("queryAlipayState ========== > orderid : " + orderId
                    + ", time : " + StringUtil.getCurrentTime() + ", count : " + AlipayUpgradCashierFragment.count);
            alipayUpgradFragment.payResult = alipayUpgradFragment.dataManager.queryAlipayScanOrder(orderId, outTradeNo);
            // A null result sends no message and only writes a debug log line.
            if (alipayUpgradFragment.payResult != null) {
                Logger.debug("0000000000000000000000000000");
                alipayUpgradFragment.sendHandlerMessage(15, null);
            } else {
                Logger.debug("11111111111111111111111111111");
            }
        } catch (PayException e) {
            // A PayException is not passed to handleException. The same message 15 is sent as for
            // a result, so the handler sees payResult still holding its previous value, which may
            // be null.
            alipayUpgradFragment.sendHandlerMessage(15, null);
        }
    }
}
