/*
 * Runs after each record load attempt: it ends the fragment's refresh state, then dismisses the
 * shared loading dialog.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class PosRecordLoadFinishTask implements Runnable {
    final PosRecordLoadTask task;

    PosRecordLoadFinishTask(PosRecordLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.finishRefresh();
        LoadingDialog.dismiss();
    }
}
