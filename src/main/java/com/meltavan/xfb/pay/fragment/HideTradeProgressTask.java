/*
 * Dismisses the shared loading dialog; LoadStoresTask posts it to the UI thread once its
 * storefront query has finished.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class HideTradeProgressTask implements Runnable {
    final LoadStoresTask queryTask;

    HideTradeProgressTask(final LoadStoresTask loadStoresTask) {
        this.queryTask = loadStoresTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
