/*
 * Confirm handler shared by the qualification screen's dialogs: confirming always clears the
 * uploading flag, then mode 1 leaves the screen and any other mode cancels the uploads; cancelling
 * does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class QualificationDialogCallback implements ConfirmListener {
    final BusinessQualificationActivity activity;
    final int mode;

    QualificationDialogCallback(BusinessQualificationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        activity.uploading = false;
        if (mode == 1) {
            activity.onBackPressed();
        } else {
            activity.cancelUploads();
        }
    }

    @Override
    public void onCancel() {
    }
}
