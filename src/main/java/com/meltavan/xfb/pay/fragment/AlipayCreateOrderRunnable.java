/*
 * Runs the Alipay prepay request for the fragment's current order. A non-null result is stored in
 * the fragment's payService and reported with message 14. A PayException is passed to the
 * fragment's handleException instead.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class AlipayCreateOrderRunnable implements Runnable {

    final AlipayCashierFragment alipayFragment;

    AlipayCreateOrderRunnable(AlipayCashierFragment fragment) {
        this.alipayFragment = fragment;
    }

    @Override
    public void run() {
        // Without an order there is nothing to prepay, so the task ends silently and sends no
        // message.
        if (alipayFragment.orderInfo == null) {
            return;
        }
        try {
            alipayFragment.payService = alipayFragment.dataManager.prepayAlipay(alipayFragment.orderInfo.getOrderid(),
                    alipayFragment.orderInfo.getAmount(), AppConfig.appTitle, alipayFragment.payChannel, alipayFragment.imei);
            if (alipayFragment.payService != null) {
                alipayFragment.sendHandlerMessage(14, null);
            }
        } catch (PayException e) {
            alipayFragment.handleException(e);
        }
    }
}
