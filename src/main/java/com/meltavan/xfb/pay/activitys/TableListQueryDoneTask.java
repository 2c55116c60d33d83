/*
 * Dismisses the loading dialog after a table delete request ends, whether it succeeded or failed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class TableListQueryDoneTask implements Runnable {

    final TableListQueryTask queryTask;

    TableListQueryDoneTask(TableListQueryTask queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
