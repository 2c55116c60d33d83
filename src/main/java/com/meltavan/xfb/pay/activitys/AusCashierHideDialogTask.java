/*
 * Runnable that AusCashierLoadTask posts to the UI thread from its finally block; it dismisses the
 * shared loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

 class AusCashierHideDialogTask implements Runnable {

    final AusCashierLoadTask task;

    AusCashierHideDialogTask(AusCashierLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
