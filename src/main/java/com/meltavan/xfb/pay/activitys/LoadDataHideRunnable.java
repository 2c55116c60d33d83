/*
 * UI-thread step that closes the shared loading dialog once LoadDataTask finishes.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class LoadDataHideRunnable implements Runnable {
    final LoadDataTask task;

    LoadDataHideRunnable(LoadDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
