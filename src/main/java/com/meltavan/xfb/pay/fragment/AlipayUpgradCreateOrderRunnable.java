/*
 * Requests an Alipay scan prepay for the fragment's payOrder, passing the scanned userCode and the
 * device imei, and stores the response in payResult. A non-null result sends message 14; a
 * PayException goes to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class AlipayUpgradCreateOrderRunnable implements Runnable {

    final AlipayUpgradCashierFragment alipayUpgradFragment;

    AlipayUpgradCreateOrderRunnable(AlipayUpgradCashierFragment fragment) {
        this.alipayUpgradFragment = fragment;
    }

    @Override
    public void run() {
        // No order means no request, so the task returns without sending any message.
        if (alipayUpgradFragment.payOrder == null) {
            return;
        }
        try {
            alipayUpgradFragment.payResult = alipayUpgradFragment.dataManager.prepayAlipayScan(alipayUpgradFragment.payOrder.getOrderid(),
                    alipayUpgradFragment.payOrder.getAmount(), AppConfig.appTitle, alipayUpgradFragment.userCode, alipayUpgradFragment.imei);
            if (alipayUpgradFragment.payResult != null) {
                alipayUpgradFragment.sendHandlerMessage(14, null);
            }
        } catch (PayException e) {
            alipayUpgradFragment.handleException(e);
        }
    }
}
