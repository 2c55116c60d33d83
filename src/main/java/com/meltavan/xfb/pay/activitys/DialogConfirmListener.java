/*
 * Confirm button of the cancel-order dialog. It dismisses the dialog and then runs CancelOrderTask
 * on the thread pool. That task reaches the activity through this listener's owner field and then
 * PopupItemClickListener's activity field.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Dialog;
import android.view.View;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;

class DialogConfirmListener implements View.OnClickListener
{
    final PopupItemClickListener owner;
    final Dialog dialog;
    DialogConfirmListener(PopupItemClickListener owner,Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CancelOrderTask task = new CancelOrderTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }
}
