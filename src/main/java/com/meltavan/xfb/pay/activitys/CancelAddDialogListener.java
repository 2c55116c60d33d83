/*
 * When a dialog on the branch-add screen is cancelled, asks the user whether to abandon adding the
 * branch, and passes the answer to CancelAddConfirmCallback, which can back out of the activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.view.ConfirmDialog;

class CancelAddDialogListener implements DialogInterface.OnCancelListener {
    final BranchAddActivity activity;

    CancelAddDialogListener(BranchAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "取消添加", "确认", "取消", "是否取消添加");
        dialog.show();
        dialog.setCallback(new CancelAddConfirmCallback(this));
    }
}
