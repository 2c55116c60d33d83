/*
 * Asks for confirmation before deleting the cashier number account; the dialog's answer goes to
 * DeleteConfirmCallback, which reaches the activity through this listener's activity field.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.ConfirmDialog;

class DeleteCashierClickListener implements View.OnClickListener {
    final CashierInfoActivity activity;

    DeleteCashierClickListener(CashierInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除编号", "删除", "取消", "确定删除该编号收银员账户吗");
        dialog.show();
        dialog.setCallback(new DeleteConfirmCallback(this));
    }
}
