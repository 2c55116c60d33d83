/*
 * UI-thread cleanup after OnlineOrderLoadTask: stops the fragment's refresh state and dismisses
 * the loading dialog.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class OnlineOrderLoadFinishTask implements Runnable {

    final OnlineOrderLoadTask task;

    OnlineOrderLoadFinishTask(OnlineOrderLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.stopRefresh();
        LoadingDialog.dismiss();
    }
}
