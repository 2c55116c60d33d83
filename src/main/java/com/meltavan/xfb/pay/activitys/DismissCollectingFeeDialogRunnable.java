/*
 * Closes the loading dialog after the order lookup task finishes; that task posts it via
 * runOnUiThread from its finally block.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DismissCollectingFeeDialogRunnable implements Runnable {
    final CollectingFeeQueryTask queryTask;

    DismissCollectingFeeDialogRunnable(CollectingFeeQueryTask collectingFeeQueryTask) {
        this.queryTask = collectingFeeQueryTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
