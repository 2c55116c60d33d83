/*
 * Posted to the UI thread after a failed outstanding-amount load; it stops the list's refresh
 * indicator and closes the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class LoadErrorRunnable implements Runnable {
    final LoadOutstandingTask loadTask;

    LoadErrorRunnable(LoadOutstandingTask loadOutstandingTask) {
        this.loadTask = loadOutstandingTask;
    }

    @Override
    public void run() {
        this.loadTask.outstandingActivity.stopRefresh();
        LoadingDialog.dismissLoading();
    }
}
