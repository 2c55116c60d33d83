package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Same cleanup as the update task, used after a service error.
 */
class IncomeListErrorTask implements Runnable {
    final LoadIncomeListTask task;

    IncomeListErrorTask(LoadIncomeListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
