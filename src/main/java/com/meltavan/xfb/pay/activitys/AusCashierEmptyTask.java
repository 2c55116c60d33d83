/*
 * Runnable that, when run, shows a toast saying no cashier method is available yet.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;

 class AusCashierEmptyTask implements Runnable {

    final AusCashierActivity activity;

    AusCashierEmptyTask(AusCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show("暂无收银方式");
    }
}
