/*
 * Renames a cashier through payService, keyed by the activity's current cashier username, then
 * posts message 1 with the reply stored in response.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ChangeCashierNameUpdateTask implements Runnable {
    final ChangeCashierNameActivity activity;
    final String newName;

    ChangeCashierNameUpdateTask(ChangeCashierNameActivity changeCashierNameActivity, String str) {
        this.activity = changeCashierNameActivity;
        this.newName = str;
    }

    @Override
    public void run() {
        try {
            this.activity.response = this.activity.payService.renameCashier(this.activity.cashier.getUsername(), this.newName);
            this.activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            // On failure no message 1 is sent; the activity's handler reports the error and the
            // trace is printed.
            this.activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
