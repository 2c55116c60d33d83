/*
 * Runs the bank verification call for an AddBankActivity off the UI thread. It stores the reply on
 * the activity and signals the activity's handler.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class AddBankQueryTask implements Runnable {
    final String dataKey;
    final AddBankActivity activity;

    AddBankQueryTask(AddBankActivity addBankActivity, String dataKey) {
        this.activity = addBankActivity;
        this.dataKey = dataKey;
    }

    @Override
    public void run() {
        try {
            // The reply is written straight into the activity's response field so the code
            // handling message 1 can read it. A null reply sends no message.
            this.activity.response = this.activity.payService.verifyMyBank(dataKey);
            if (this.activity.response != null) {
                Logger.log("===================mDataModel========================");
                this.activity.sendHandlerMessage(1, null);
            }
        } catch (PayException e) {
            this.activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // Kept in finally so the loading dialog is dismissed on the UI thread after a reply, a
            // null reply or a PayException alike.
            this.activity.runOnUiThread(new AddBankDismissTask(this));
        }
    }
}
