/*
 * Runnable that closes the shared loading dialog. It keeps the BindingSubmitTask it was built
 * from, but run does not read it.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class BindingDismissTask implements Runnable {
    final BindingSubmitTask task;

    BindingDismissTask(BindingSubmitTask bindingSubmitTask) {
        this.task = bindingSubmitTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
