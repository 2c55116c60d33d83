/*
 * Closes the loading dialog on the UI thread once the identity submit has finished; the stored
 * submit task is not read.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class HideLoadingTask implements Runnable {
    final CommitUploadTask commitTask;

    HideLoadingTask(CommitUploadTask commitTask) {

        this.commitTask = commitTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
