/*
 * Background WeChat prepay for payOrder using the app title, userId and imei. A non-null response
 * is stored in payResponse and announced with message 13; a PayException goes to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class WeixinCreateOrderRunnable implements Runnable {

    final WeixinCashierFragment cashierFragment;

    WeixinCreateOrderRunnable(WeixinCashierFragment fragment) {
        this.cashierFragment = fragment;
    }

    @Override
    public void run() {

        try {
            // payOrder is not null-checked here, so it must be set before this task runs.
            cashierFragment.payResponse = cashierFragment.dataManager.prepayWeChat(cashierFragment.payOrder.getOrderid(),
                    cashierFragment.payOrder.getAmount(), AppConfig.appTitle, cashierFragment.userId, cashierFragment.imei);

            if (cashierFragment.payResponse != null) {
                cashierFragment.sendHandlerMessage(13, null);
            }
        } catch (PayException e) {
            cashierFragment.handleException(e);
        }
    }
}
