/*
 * Handles a pay SDK result on the UI thread. It first closes the progress dialog, then acts on the
 * "tradestate" parameter pulled from the message when the status is "success", and shows the
 * query-failed dialog for any other status.
 */
package com.meltavan.xfb.pay.activitys;

import android.util.Log;

import com.meltavan.xfb.pay.util.ToastUtil;

class PayResultRunnable implements Runnable {
    final PaySdkCallback callback;
    final String message;
    final String status;

    PayResultRunnable(PaySdkCallback paySdkCallback, String str, String str2) {
        this.callback = paySdkCallback;
        this.status = str;
        this.message = str2;
    }

    @Override
    public void run() {
        this.callback.paySdkActivity.progressDialog.dismiss();
        Log.i("RESULT", "CALLBACK: status:" + this.status + " message:" + this.message);
        // Comparing from the literal side lets a null status fall through to the query-failed
        // dialog.
        if ("success".equals(this.status)) {
            if ("wait".equals(PaySdkActivity.extractParam("tradestate", this.message))) {
                this.callback.paySdkActivity.showToast("等待支付！", 1);
                return;
            } else if ("completed".equals(PaySdkActivity.extractParam("tradestate", this.message))) {
                // A completed trade shows a success toast, opens PayResultActivity with the
                // activity's paid order, then finishes the pay SDK screen.
                ToastUtil.show(this.callback.paySdkActivity, "支付成功");
                PayResultActivity.start(this.callback.paySdkActivity, this.callback.paySdkActivity.paidOrder());
                this.callback.paySdkActivity.finish();
                return;
            } else {
                // Any other tradestate, including a missing one, leaves the screen unchanged apart
                // from the closed dialog.
                return;
            }
        }
        this.callback.paySdkActivity.showQueryFailedDialog();
    }
}
