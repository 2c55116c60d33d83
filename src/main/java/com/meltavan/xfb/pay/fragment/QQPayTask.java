/*
 * Requests a QQ prepay in the background. It sends order id, amount, AppConfig.appTitle, payer id
 * and imei to dataManager.prepayQq and stores the response in the fragment. Message 52 is sent
 * when the response is non-null, and a PayException goes to sendException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class QQPayTask implements Runnable {
    final QQPayFragment fragment;

    QQPayTask(QQPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.response = fragment.dataManager.prepayQq
                    (fragment.orderInfo.getOrderid(), fragment.orderInfo.getAmount(),
                            AppConfig.appTitle, fragment.payerId,
                            fragment.imei);

            if (fragment.response != null) {
                fragment.sendMessage2(52, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        }
    }
}
