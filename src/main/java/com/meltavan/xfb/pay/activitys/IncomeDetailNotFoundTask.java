/*
 * Runs on the UI thread when the detail lookup returns code 022, closing the loading dialog and
 * showing a no-data toast.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class IncomeDetailNotFoundTask implements Runnable {
    final LoadIncomeDetailTask task;

    IncomeDetailNotFoundTask(LoadIncomeDetailTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        ToastUtil.show("沒有找到对应数据");
    }
}
