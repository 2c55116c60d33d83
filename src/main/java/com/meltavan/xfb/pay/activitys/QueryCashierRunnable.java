/*
 * Requests a verification code for the trimmed number in the phone field through sendVerifyCode,
 * keeps the reply in the activity's response and signals message 101; on a PayException the
 * activity's handler takes over and no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class QueryCashierRunnable implements Runnable {
    final CashierAddPhoneActivity activity;

    QueryCashierRunnable(CashierAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String phone = activity.phoneEdit.getText().toString().trim();
            activity.response = activity.payService.sendVerifyCode(phone);
            activity.sendHandlerMessage(101, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
