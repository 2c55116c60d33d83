package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Same cleanup as the update task, used after a service error; a failed load-more also takes its
 * page back.
 */
class IncomeListErrorTask implements Runnable {
    final LoadIncomeListTask task;

    IncomeListErrorTask(LoadIncomeListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 加载失败时页码退回
        if (!task.activity.isRefresh && task.activity.pageIndex > 1) {
            task.activity.pageIndex--;
        }
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
