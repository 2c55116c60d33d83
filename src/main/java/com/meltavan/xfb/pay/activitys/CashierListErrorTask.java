/*
 * Runs on the UI thread after a failed cashier-list load to end the pull-to-refresh state and
 * close the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CashierListErrorTask implements Runnable {
    final LoadCashierListTask task;

    CashierListErrorTask(LoadCashierListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
