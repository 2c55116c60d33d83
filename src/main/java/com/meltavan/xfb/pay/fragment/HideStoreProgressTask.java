/*
 * Dismisses the shared loading dialog; LoadDataTask posts it to the UI thread once its store chart
 * query has finished.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class HideStoreProgressTask implements Runnable {
    final LoadDataTask queryTask;

    HideStoreProgressTask(final LoadDataTask loadDatatask) {
        this.queryTask = loadDatatask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
