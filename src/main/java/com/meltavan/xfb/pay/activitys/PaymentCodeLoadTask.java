/*
 * Background task that calls getStorefrontOrgCount for the activity's storeCode and stores the
 * reply in the activity's result field. It then signals message 1 and always posts
 * LoadingDismissTask to the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class PaymentCodeLoadTask implements Runnable {
    final PaymentCodeActivity paymentCodeActivity;

    PaymentCodeLoadTask(PaymentCodeActivity paymentCodeActivity) {
        this.paymentCodeActivity = paymentCodeActivity;
    }

    @Override
    public void run() {
        try {
            this.paymentCodeActivity.result = this.paymentCodeActivity.payService.getStorefrontOrgCount(this.paymentCodeActivity.storeCode);
            // Message 1 is sent even when the call returns null. It is skipped only when a
            // PayException is thrown.
            this.paymentCodeActivity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            this.paymentCodeActivity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // Kept in finally so the loading dialog closes on the UI thread after success or a
            // PayException.
            this.paymentCodeActivity.runOnUiThread(new LoadingDismissTask(this));
        }
    }
}
