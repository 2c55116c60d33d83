/*
 * Sends the trimmed number from the activity's phone field, with the activity's user id, to the
 * pay service's modifyUserPhone, keeps the reply in the activity's response field and signals
 * handler message 102.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class AddCashierRunnable implements Runnable {
    final CashierAddPhoneActivity activity;

    AddCashierRunnable(CashierAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String phone = activity.phoneEdit.getText().toString().trim();
            activity.response = activity.payService.modifyUserPhone(activity.userId, phone);
            activity.sendHandlerMessage(102, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
