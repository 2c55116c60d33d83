/*
 * Handles one SDK status and message pair on the UI thread. It closes the progress dialog, logs
 * the pair, then either reports a problem or moves on to a web payment page.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;

class PaySdkStatusHandler implements Runnable {
    final PaySdkStatusCallback callback;
    final String message;
    final String status;

    PaySdkStatusHandler(PaySdkStatusCallback paySdkStatusCallback, String
            status, String
                                message) {
        this.callback = paySdkStatusCallback;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.activity.progressDialog.dismiss();
        Logger.log("CALLBACK:   status:" + this.status + " message:" + this.message);
        if (this.status == null || "".equals(this.status)) {
            this.callback.activity.showToast("获取预付订单失败！", 1);
        } else if ("failed".equals(this.status)) {
            // Failed passes the raw status and message to showError; null or empty status only
            // shows a toast.
            this.callback.activity.showError(this.status, this.message);
        } else if ("success".equals(this.status)) {
            // On success the whole message, not a parsed field, is given to PayWebViewActivity
            // with request code 8888.
            PayWebViewActivity.start(this.callback.activity, this.message, 8888);
        } else {
            // Statuses other than empty, failed or success show the msg parameter extracted from
            // the message.
            this.callback.activity.showToast(PaySdkActivity.extractParam("msg", this.message), 1);
        }
    }
}
