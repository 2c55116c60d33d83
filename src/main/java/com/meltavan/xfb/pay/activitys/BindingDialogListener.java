/*
 * Confirm handler for a dialog on the binding screen whose action depends on the mode given at
 * construction. Cancelling the dialog does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class BindingDialogListener implements ConfirmListener {
    final PersonBindingBankcardActivity bindingActivity;
    final int mode;

    BindingDialogListener(PersonBindingBankcardActivity personBindingBankcardActivity, int mode) {
        this.bindingActivity = personBindingBankcardActivity;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        // The uploading flag is cleared before either branch runs.
        this.bindingActivity.uploading = false;
        // Mode 1 leaves through back handling; any other mode calls cancelUploads instead.
        if (this.mode == 1) {
            this.bindingActivity.onBackPressed();
        } else {
            this.bindingActivity.cancelUploads();
        }
    }

    @Override
    public void onCancel() {
    }
}
