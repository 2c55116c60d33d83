/*
 * Closes the shared loading dialog through a static call. run does not use owner.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Posted to close the loading dialog for AddBankInfoSubmitTask.
 */
class AddBankInfoHideLoadingRunnable implements Runnable {
    final AddBankInfoSubmitTask owner;

    AddBankInfoHideLoadingRunnable(AddBankInfoSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
