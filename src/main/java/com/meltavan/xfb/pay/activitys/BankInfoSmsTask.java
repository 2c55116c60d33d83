/*
 * Requests an SMS verification code for a bank code and reports the result through the activity's
 * handler. The response is stored on the activity, and message 0 then tells the handler to read
 * it.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class BankInfoSmsTask implements Runnable {
    final AddBankInfoSmsActivity activity;
    final String bankCode;

    BankInfoSmsTask(AddBankInfoSmsActivity activity, String bankCode) {
        this.activity = activity;
        this.bankCode = bankCode;
    }

    @Override
    public void run() {
        try {
            // The response is assigned before the message is sent, so the handler never reads an
            // older response.
            activity.response = activity.payService.sendVerifyCode(bankCode);
            activity.sendHandlerMessage(0, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // Runs on both success and PayException, so the loading dialog is dismissed either
            // way.
            activity.runOnUiThread(new BankInfoSmsHideRunnable(this));
        }
    }
}
