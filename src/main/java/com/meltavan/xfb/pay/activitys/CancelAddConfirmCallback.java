/*
 * Confirm callback for the cancel-adding dialog: confirming leaves the branch-add activity,
 * reached through the owning listener, and cancelling keeps the user on the form.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class CancelAddConfirmCallback implements ConfirmListener {
    final CancelAddDialogListener parent;

    CancelAddConfirmCallback(CancelAddDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.onBackPressed();
    }

    @Override
    public void onCancel() {

    }
}
