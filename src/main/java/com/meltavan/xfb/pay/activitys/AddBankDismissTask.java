/*
 * Runnable that closes the shared loading dialog once AddBankQueryTask finishes, whatever the
 * query's outcome.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class AddBankDismissTask implements Runnable {
    final AddBankQueryTask task;

    AddBankDismissTask(AddBankQueryTask addBankQueryTask) {
        this.task = addBankQueryTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
