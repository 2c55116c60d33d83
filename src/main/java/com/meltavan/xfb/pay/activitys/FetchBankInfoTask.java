/*
 * Calls the pay service's changePayPassword with no first argument, the bank code and "0". It
 * stores the response on the activity, then sends message 11 with the money string as its payload.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class FetchBankInfoTask implements Runnable {
    final WithdrawActivity activity;
    final String bankCode;
    final String money;

    FetchBankInfoTask(WithdrawActivity activity, String bankCode, String money) {
        this.activity = activity;
        this.bankCode = bankCode;
        this.money = money;
    }

    @Override
    public void run() {
        try {
            activity.response = activity.payService.changePayPassword(null, bankCode, "0");
            // Sent only after the response field is set. On PayException no message is sent.
            activity.sendHandlerMessage(11, money);
        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }
}
