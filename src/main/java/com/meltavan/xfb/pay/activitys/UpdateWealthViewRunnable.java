/*
 * UI-thread step that closes the loading dialog and shows the balance and unsettled amount read by
 * LoadWealthTask. Each value is formatted by StringUtil.formatAmount and followed by the unit 元.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class UpdateWealthViewRunnable implements Runnable {
    final LoadWealthTask task;

    UpdateWealthViewRunnable(LoadWealthTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        LoadingDialog.dismissLoading();
        // 账户余额
        task.activity.balanceItem.setValue(StringUtil.formatAmount(task.activity.balance) + " 元");
        // 未结算金额
        task.activity.outstandingItem.setValue(StringUtil.formatAmount(task.activity.unsettleAmount) + " 元");
    }
}
