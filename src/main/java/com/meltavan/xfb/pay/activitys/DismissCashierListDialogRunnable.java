/*
 * Closes the loading dialog; the cashier deletion task posts it with runOnUiThread from its
 * finally block so it runs on the main thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DismissCashierListDialogRunnable implements Runnable {
    final CashierListLoadTask loadTask;

	DismissCashierListDialogRunnable(CashierListLoadTask cashierListLoadTask) {
        this.loadTask = cashierListLoadTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
