package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Closes the loading dialog and shows the account balance and unsettled amount in yuan.
 */
class UpdateWealthViewRunnable implements Runnable {
    final LoadWealthTask task;

    UpdateWealthViewRunnable(LoadWealthTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        // withdrawBalance is loaded but not shown here.
        LoadingDialog.dismiss();
        // 账户余额
        task.activity.accountBalanceView.setValue(StringUtil.formatAmount(task.activity.accountBalance) + " 元");
        // 未结算金额
        task.activity.unsettleView.setValue(StringUtil.formatAmount(task.activity.unsettleAmount) + " 元");
    }
}
