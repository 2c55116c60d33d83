/*
 * Closes the shared loading dialog; CarGuaranteeSubmitTask posts it through the activity from its
 * finally block, after every submit outcome.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CarGuaranteeSubmitDismissTask implements Runnable {
    final CarGuaranteeSubmitTask task;

    CarGuaranteeSubmitDismissTask(CarGuaranteeSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
