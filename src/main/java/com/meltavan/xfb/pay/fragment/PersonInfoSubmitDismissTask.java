/*
 * Runnable that only dismisses the shared static LoadingDialog; run never reads the submit task it
 * holds.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class PersonInfoSubmitDismissTask implements Runnable {
    final PersonInfoSubmitTask task;

    PersonInfoSubmitDismissTask(PersonInfoSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
