/*
 * Posted to the UI thread from the finally block of every collection code load, success or
 * failure, to close the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class CollectionCodeFinallyDismissTask implements Runnable {
    final CollectionCodeLoadTask outer;

    CollectionCodeFinallyDismissTask(CollectionCodeLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
