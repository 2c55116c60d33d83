package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Run on the UI thread after a failed load to stop the loading view and dismiss the dialog.
 */
class CollectionCodeErrorDoneTask implements Runnable {
    final CollectionCodeLoadTask outer;

    CollectionCodeErrorDoneTask(CollectionCodeLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.stopRefreshing();
        LoadingDialog.dismissLoading();
    }
}
