/*
 * Closes the shared loading dialog; CarGuaranteeUploadTask posts it through the activity once an
 * upload attempt ends, whichever way it ends.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CarGuaranteeUploadDismissTask implements Runnable {
    final CarGuaranteeUploadTask task;

    CarGuaranteeUploadDismissTask(CarGuaranteeUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
