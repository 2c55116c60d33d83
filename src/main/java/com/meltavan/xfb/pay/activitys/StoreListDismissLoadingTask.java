/*
 * UI-thread step run after every list load, success or failure, that dismisses the shared loading
 * dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class StoreListDismissLoadingTask implements Runnable {

    final StoreListLoadTask task;

    StoreListDismissLoadingTask(StoreListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
