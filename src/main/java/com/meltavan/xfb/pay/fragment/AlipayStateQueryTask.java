/*
 * TimerTask that asks the server for the state of MemberCashierFragment's payOrder, stores the
 * reply in payResult and sends handler message 523 when the reply is non-null. Each run also
 * increments and logs the static MemberCashierFragment.count.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class AlipayStateQueryTask extends TimerTask {

    final MemberCashierFragment fragment;

    AlipayStateQueryTask(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // The count goes up before the query, so a run that ends in a PayException still
            // counts as an attempt.
            MemberCashierFragment.count++;
            Logger.debug("queryAlipayState ========== > orderId : "
                    + fragment.payOrder.getOrderid() + ", time : "
                    + StringUtil.getCurrentTime()
                    + ", count : " + MemberCashierFragment.count);
            fragment.payResult = fragment.dataManager
                    .queryCardPayOrder(fragment.payOrder.getOrderid());
            if (fragment.payResult != null) {
                fragment.sendHandlerMessage(
                        523,
                        null);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
        }
    }
}
