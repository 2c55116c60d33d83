/*
 * Runs on the UI thread after each cashier-list load that did not throw, ending the refresh state
 * and closing the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CashierListUpdateTask implements Runnable {
    final LoadCashierListTask task;

    CashierListUpdateTask(LoadCashierListTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
