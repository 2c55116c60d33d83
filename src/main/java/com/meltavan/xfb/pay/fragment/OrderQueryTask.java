/*
 * Calls prepayCard with the payOrder's id and amount on a background thread and stores the reply
 * in payResult. Message 29 is sent when the reply is non-null, and a PayException goes to
 * handleServiceException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class OrderQueryTask implements Runnable {

    final MemberCashierFragment fragment;

    OrderQueryTask(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.payResult = fragment.dataManager.prepayCard(
                    fragment.payOrder.getOrderid(),
                    fragment.payOrder.getAmount());
            if (fragment.payResult != null) {
                fragment.sendHandlerMessage(
                        29,
                        null);
            }
        } catch (PayException e) {
            fragment.handleServiceException(e);
        }
    }
}
