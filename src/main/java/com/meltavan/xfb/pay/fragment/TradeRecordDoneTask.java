/*
 * Runs on the UI thread after each record load, whether it succeeded or failed, to end the list
 * refresh on the fragment and hide the loading dialog.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class TradeRecordDoneTask implements Runnable {
    final RecordLoadTask queryTask;

    TradeRecordDoneTask(final RecordLoadTask recordLoadTask) {
        this.queryTask = recordLoadTask;
    }

    @Override
    public void run() {
        queryTask.fragment.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
