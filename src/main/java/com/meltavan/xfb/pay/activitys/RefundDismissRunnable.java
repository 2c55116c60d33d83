/*
 * Closes the shared loading dialog on the UI thread. RefundTaskRunnable posts it from finally, so
 * it runs after every attempt.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class RefundDismissRunnable implements Runnable {
    final RefundTaskRunnable refundTask;
    RefundDismissRunnable(RefundTaskRunnable refundTask)
    {
        this.refundTask=refundTask;

    }
    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
