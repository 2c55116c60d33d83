/*
 * Closes the loading dialog once the order creation task ends, posted through runOnUiThread so the
 * dismissal happens on the main thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DismissCollectingFeeDetailDialogRunnable implements Runnable {
    final CollectingFeeDetailLoadTask loadTask;

    DismissCollectingFeeDetailDialogRunnable(CollectingFeeDetailLoadTask collectingFeeDetailLoadTask) {
        this.loadTask = collectingFeeDetailLoadTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
