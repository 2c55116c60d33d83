/*
 * UI-thread step posted after every QR-code load, success or failure, that dismisses the shared
 * loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class StorePaycodeDismissTask implements Runnable {

    final StorePaycodeLoadTask task;

    StorePaycodeDismissTask(StorePaycodeLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
