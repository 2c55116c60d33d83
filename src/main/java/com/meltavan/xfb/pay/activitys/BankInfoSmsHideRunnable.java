/*
 * UI-thread step that closes the shared loading dialog after the SMS code request ends.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class BankInfoSmsHideRunnable implements Runnable {
    final BankInfoSmsTask task;

    BankInfoSmsHideRunnable(BankInfoSmsTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        LoadingDialog.dismissLoading();

    }
}
