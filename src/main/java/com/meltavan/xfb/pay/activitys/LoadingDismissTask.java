/*
 * Runnable that closes the shared loading dialog; PaymentCodeLoadTask posts it from its finally
 * block.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class LoadingDismissTask implements Runnable {
    final PaymentCodeLoadTask task;

    LoadingDismissTask(PaymentCodeLoadTask paymentCodeLoadTask) {
        this.task = paymentCodeLoadTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
