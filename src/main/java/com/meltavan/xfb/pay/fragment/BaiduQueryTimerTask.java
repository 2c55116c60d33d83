/*
 * Timer task that queries a Baidu wallet order by orderId and outTradeNo. A non-null answer is
 * stored in payResult and sends message 16; a PayException goes to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class BaiduQueryTimerTask extends TimerTask {

    final BaiduCashierFragment baiduFragment;
    final String outTradeNo;
    final String orderId;

    BaiduQueryTimerTask(BaiduCashierFragment fragment, String outTradeNo, String orderid) {
        this.baiduFragment = fragment;
        this.outTradeNo = outTradeNo;
        this.orderId = orderid;
    }

    @Override
    public void run() {
        try {
            // The static count is shared by all BaiduCashierFragment instances and only appears in
            // the log.
            BaiduCashierFragment.count++;
            Logger.info("queryWeinxinState ========== > outtradeno : " + outTradeNo
                    + ", time : " + StringUtil.getCurrentTime() + ", count : " + BaiduCashierFragment.count);
            // orderId is passed first here, the reverse of the constructor's parameter order.
            baiduFragment.payResult = baiduFragment.dataManager.queryBfbOrder(orderId, outTradeNo);
            if (null != baiduFragment.payResult) {
                baiduFragment.sendHandlerMessage(16, null);
            }
        } catch (PayException e) {
            baiduFragment.handleException(e);
        }
    }
}
