/*
 * Fetches the merchant text from the pay service into PaySdkActivity's result field, then signals
 * the activity's handler with message 0. A PayException goes to handleServiceException and sends
 * no message.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoadPaySdkTask implements Runnable {
    final PaySdkActivity paySdkActivity;

    LoadPaySdkTask(PaySdkActivity paySdkActivity) {
        this.paySdkActivity = paySdkActivity;
    }

    @Override
    public void run() {
        try {
            this.paySdkActivity.result = this.paySdkActivity.payService.getMerText();
            this.paySdkActivity.sendHandlerMessage(0, null);
        } catch (PayException e) {
            this.paySdkActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
