/*
 * Runs on the UI thread after each income-list load that did not throw, ending the refresh state
 * and closing the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class IncomeListUpdateTask implements Runnable {
    final LoadIncomeListTask task;

    IncomeListUpdateTask(LoadIncomeListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
