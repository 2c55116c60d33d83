/*
 * Finishes a table list load by telling the load task's activity that the refresh is complete and
 * then dismissing the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class TableListLoadDoneTask implements Runnable {

    final TableListLoadTask loadTask;

    TableListLoadDoneTask(TableListLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {

        loadTask.tableListActivity.refreshListComplete();
        LoadingDialog.dismissLoading();
    }
}
