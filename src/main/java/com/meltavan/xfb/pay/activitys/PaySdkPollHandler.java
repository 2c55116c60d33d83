/*
 * Turns one SDK status and message pair into feedback on the UI thread. It closes the progress
 * dialog, logs the pair, then branches on status. Only a success whose tradestate is completed
 * ends the payment flow.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

class PaySdkPollHandler implements Runnable {
    final PaySdkPollCallback callback;
    final String message;
    final String status;

    PaySdkPollHandler(PaySdkPollCallback paySdkPollCallback, String
            status, String
                              message) {
        this.callback = paySdkPollCallback;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.activity.progressDialog.dismiss();
        Logger.log("CALLBACK: status:" + this.status + " message:" + this.message);
        // A null or empty status is checked first. A failed status shows the raw status and
        // message through showError.
        if (this.status == null || "".equals(this.status)) {
            this.callback.activity.showToast("获取预付订单失败！", 1);
        } else if ("failed".equals(this.status)) {
            this.callback.activity.showError(this.status, this.message);
        } else if ("success".equals(this.status)) {
            // On success the message is parsed for tradestate. wait shows a toast; completed shows
            // a success toast, opens the result page with the paid order and finishes this
            // activity. Any other value changes nothing.
            String tradestate = PaySdkActivity.extractParam("tradestate", this.message);
            if ("wait".equals(tradestate)) {
                this.callback.activity.showToast("等待支付！", 1);
            } else if ("completed".equals(tradestate)) {
                ToastUtil.showToast(this.callback.activity, "支付成功");
                PayResultActivity.start(this.callback.activity, this.callback.activity.paidOrder());
                this.callback.activity.finish();
            }
        } else {
            // Any other status shows the msg parameter extracted from the message.
            this.callback.activity.showToast(PaySdkActivity.extractParam("msg", this.message), 1);
        }
    }
}
