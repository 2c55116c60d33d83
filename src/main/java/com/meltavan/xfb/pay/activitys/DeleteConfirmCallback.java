/*
 * Confirming the delete dialog shows a toast and closes the cashier info screen through the parent
 * listener's activity; cancelling leaves the screen as it is.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmListener;

class DeleteConfirmCallback implements ConfirmListener {
    final DeleteCashierClickListener listener;

    DeleteConfirmCallback(DeleteCashierClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        ToastUtil.show("删除收银员");
        listener.activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
