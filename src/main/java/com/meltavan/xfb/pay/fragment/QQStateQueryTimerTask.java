/*
 * Timer task that polls the QQ order state. Each run increments the static QQPayFragment.count,
 * which all instances share, and logs the trade number and time. It then queries
 * dataManager.queryQqOrder and sends message 53 for a non-null response; a PayException goes to
 * sendException.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class QQStateQueryTimerTask extends TimerTask {
    final QQPayFragment fragment;
    final String tradeNo;

    QQStateQueryTimerTask(QQPayFragment fragment, String tradeNo) {
        super();
        this.fragment = fragment;
        this.tradeNo = tradeNo;
    }

    @Override
    public void run() {
        try {
            QQPayFragment.count++;
            Logger.debug("queryQQState ========== > outtradeno : " + tradeNo + ", time : "
                    + StringUtil.formatNow() + ", count : " + QQPayFragment.count);
            // The query uses the order id; tradeNo is only logged.
            fragment.response = fragment.dataManager.queryQqOrder(fragment.orderInfo.getOrderid());
            if (fragment.response != null) {
                fragment.sendMessage2(53, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        }
    }
}
