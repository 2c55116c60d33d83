package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Run on the UI thread after an A90 payment request to close the loading dialog.
 */
class A90PayFinishTask implements Runnable {
    final A90PayTask task;

    A90PayFinishTask(A90PayTask task) {
        this.task = task;
    }

    /**
     * Only dismisses the shared loading dialog, so post it to the UI thread.
     */
    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
