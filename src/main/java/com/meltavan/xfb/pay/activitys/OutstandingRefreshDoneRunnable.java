/*
 * Holds the load task and reaches the activity through the task's outstandingActivity field, which
 * must be set before this runs.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class OutstandingRefreshDoneRunnable implements Runnable {
    final LoadOutstandingTask loadTask;

    OutstandingRefreshDoneRunnable(LoadOutstandingTask loadOutstandingTask) {
        this.loadTask = loadOutstandingTask;
    }

    @Override
    public void run() {
        // Stops the refresh view and the loading dialog on the UI thread after a load.
        this.loadTask.outstandingActivity.stopRefresh();
        LoadingDialog.dismissLoading();
    }
}
