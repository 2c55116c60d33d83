/*
 * Closes the loading dialog; CashPayOrderTask runs it on the UI thread when a prepay attempt ends.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CashPayDismissTask implements Runnable {
    final CashPayOrderTask task;

    CashPayDismissTask(CashPayOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
