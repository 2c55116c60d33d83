/*
 * Deletes a cashier through the activity's payService, stores the reply in the activity's response
 * field, signals the activity with message 3, and always dismisses the loading dialog afterwards.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.MerchantModel;

class CashierListLoadTask implements Runnable {
    final CashierListActivity activity;
    final MerchantModel cashierInfo;

    CashierListLoadTask(CashierListActivity cashierListActivity, MerchantModel merchantModel) {
        this.activity = cashierListActivity;
        this.cashierInfo = merchantModel;
    }

    @Override
    public void run() {
        try {
            // The response is written before the message is sent so the handler for message 3 can
            // read it.
            this.activity.response = this.activity.payService.deleteFrontstockOrg(this.cashierInfo.getCode(), this.cashierInfo.getType(), this.cashierInfo.getUserId());
            this.activity.sendHandlerMessage(3, null);
        } catch (PayException e) {
            this.activity.handleServiceException(e);
        } finally {
            // Runs in finally, so the dialog closes after both success and PayException;
            // runOnUiThread moves the dismissal onto the main thread.
            this.activity.runOnUiThread(new DismissCashierListDialogRunnable(this));
        }
    }
}
