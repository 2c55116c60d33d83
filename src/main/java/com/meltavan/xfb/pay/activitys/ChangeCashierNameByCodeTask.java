/*
 * Requests a cashier code from payService for the given code string, saves the reply in the
 * activity's response field and posts message 2; on PayException the activity's error handling
 * runs and the trace is printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ChangeCashierNameByCodeTask implements Runnable {
    final ChangeCashierNameActivity activity;
    final String cashierCode;

    ChangeCashierNameByCodeTask(ChangeCashierNameActivity changeCashierNameActivity, String str) {
        this.activity = changeCashierNameActivity;
        this.cashierCode = str;
    }

    @Override
    public void run() {
        try {
            this.activity.response = this.activity.payService.generateCashierCode(this.cashierCode);
            this.activity.sendHandlerMessage(2, null);
        } catch (PayException e) {
            this.activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
