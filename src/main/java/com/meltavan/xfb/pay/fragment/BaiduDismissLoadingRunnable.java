/*
 * Posted by BaiduCreateOrderRunnable to close the shared loading dialog. run does not use the
 * stored task reference.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class BaiduDismissLoadingRunnable implements Runnable {
    final BaiduCreateOrderRunnable createOrderTask;

    BaiduDismissLoadingRunnable(BaiduCreateOrderRunnable s1) {
        this.createOrderTask = s1;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
