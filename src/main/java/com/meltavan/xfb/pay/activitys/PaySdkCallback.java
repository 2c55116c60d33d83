/*
 * Receives the pay SDK's result callback and hands status and message to PayResultRunnable on the
 * UI thread, where the dialogs and toasts are handled.
 */
package com.meltavan.xfb.pay.activitys;

import com.gardetra.xfbpay.PayCallback;

class PaySdkCallback implements PayCallback {
    final PaySdkActivity paySdkActivity;

    PaySdkCallback(PaySdkActivity paySdkActivity) {
        this.paySdkActivity = paySdkActivity;
    }

    @Override
    public void onResult(String status, String message) {
        this.paySdkActivity.runOnUiThread(new PayResultRunnable(this, status, message));
    }
}
