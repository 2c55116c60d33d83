/*
 * Receives a status and message from the payment SDK and re-posts them to the UI thread as a
 * PaySdkTradeHandler, so the UI work never runs on the callback's thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.gardetra.xfbpay.PayCallback;

class PaySdkTradeCallback implements PayCallback {
    final PaySdkActivity activity;

    PaySdkTradeCallback(PaySdkActivity paySdkActivity) {
        this.activity = paySdkActivity;
    }

    @Override
    public void onResult(String
                          status, String
                          message) {
        this.activity.runOnUiThread(new PaySdkTradeHandler(this, status, message));
    }
}
