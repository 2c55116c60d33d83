package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Posted to close the loading dialog for AddBankInfoSubmitTask.
 */
class HideLoadingRunnable2 implements Runnable {
    final AddBankInfoSubmitTask owner;

    HideLoadingRunnable2(AddBankInfoSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
