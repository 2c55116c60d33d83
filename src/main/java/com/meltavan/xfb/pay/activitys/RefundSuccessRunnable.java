/*
 * Runs on the UI thread after the server reports flag "00". It closes the loading dialog, shows a
 * reported tip, sets RESULT_OK with refund=success, and goes back so the caller receives that
 * result.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;

import com.meltavan.xfb.pay.view.LoadingDialog;

class RefundSuccessRunnable implements Runnable {
    final RefundTaskRunnable refundTask;
    RefundSuccessRunnable(RefundTaskRunnable refundTask)
    {
        this.refundTask=refundTask;

    }
    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        refundTask.refundActivity.showTip("退款记录已上报");
        Intent data = new Intent();
        data.putExtra("refund", "success");
        refundTask.refundActivity.setResult(Activity.RESULT_OK, data);
        refundTask.refundActivity.onBackPressed();
    }
}
