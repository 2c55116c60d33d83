/*
 * Posted to the UI thread by CashierListRefreshRunnable when a load ends, whether it succeeded or
 * failed, and dismisses the shared loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class RefreshDoneRunnable implements Runnable {
    final CashierListRefreshRunnable task;

    RefreshDoneRunnable(CashierListRefreshRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {

        LoadingDialog.dismissLoading();
    }
}
