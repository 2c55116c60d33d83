/*
 * Posted to the UI thread by UploadRunnable when the upload attempt ends, whether it succeeded or
 * failed, and dismisses the shared loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class UploadDoneRunnable implements Runnable {
    final UploadRunnable task;

    UploadDoneRunnable(UploadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {

        LoadingDialog.dismissLoading();
    }
}
