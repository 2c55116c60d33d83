/*
 * Dismisses the shared loading dialog; UploadInfoRunnable posts it once its request has finished,
 * whatever the outcome.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class HideProgressRunnable implements Runnable {
    final UploadInfoRunnable task;

    HideProgressRunnable(UploadInfoRunnable paramUploadInfoRunnable) {
        this.task = paramUploadInfoRunnable;
    }

    public void run() {
        LoadingDialog.dismissLoading();
    }
}
