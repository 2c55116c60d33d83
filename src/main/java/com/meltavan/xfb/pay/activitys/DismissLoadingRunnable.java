/*
 * Posted to the UI thread when LoadTreeTask ends, whatever the outcome, to close the shared
 * loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DismissLoadingRunnable implements Runnable {
    final LoadTreeTask task;

    DismissLoadingRunnable(LoadTreeTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        LoadingDialog.dismissLoading();
    }
}
