/*
 * Receives a status and message from the payment SDK's PayCallback and re-posts them to the UI
 * thread as a PaySdkPollHandler, since that handler touches dialogs.
 */
package com.meltavan.xfb.pay.activitys;

import com.gardetra.xfbpay.PayCallback;

class PaySdkPollCallback implements PayCallback {
    final PaySdkActivity activity;

    PaySdkPollCallback(PaySdkActivity paySdkActivity) {
        this.activity = paySdkActivity;
    }

    @Override
    public void onResult(String
                          status, String
                          message) {
        this.activity.runOnUiThread(new PaySdkPollHandler(this, status, message));
    }
}
