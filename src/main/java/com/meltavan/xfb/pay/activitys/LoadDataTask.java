/*
 * Verifies the activity's bank code with the pay service and stores the response on the activity.
 * Message 10 is sent only when there is a response. The loading dialog is always dismissed on the
 * UI thread afterwards.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class LoadDataTask implements Runnable {
    final WithdrawActivity activity;

    LoadDataTask(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.response = activity.payService.verifyMyBank(activity.bankCode);
            // A null response sends no message, so the handler is never asked to read an empty
            // result.
            if (activity.response != null) {
                Logger.debug("===================mDataModel========================");
                activity.sendHandlerMessage(10, null);
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // The finally block runs after success, after a null response and after PayException
            // alike.
            activity.runOnUiThread(new LoadDataHideRunnable(this));
        }
    }
}
