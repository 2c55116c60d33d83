/*
 * Background prepay call for the fragment's pay order.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class JdPayTask implements Runnable {
    final JDCashierFragment jdFragment;

	JdPayTask(JDCashierFragment argJdCashierFragment) {
		this.jdFragment = argJdCashierFragment;
	}

	@Override
    public void run() {
        // With no pay order, nothing is sent and no message follows.
        if (jdFragment.payOrder != null) {
            try {
                jdFragment.payResult = jdFragment.dataManager.prepayJd(jdFragment.payOrder.getOrderid(),
                        jdFragment.payOrder.getAmount(), AppConfig.appTitle, jdFragment.payerCode, jdFragment.imei);
                if (jdFragment.payResult != null) {
                    // Message 1 follows only a non-null result; errors go to the fragment.
                    jdFragment.sendHandlerMessage(1, null);
                }
            } catch (PayException e) {
                jdFragment.handleServiceException(e);
            }
        }
    }
}
