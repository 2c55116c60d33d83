/*
 * Confirm handler for the identity screen's dialogs: confirming clears the uploading flag, then
 * type 1 leaves the screen and any other type cancels the uploads; cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class IdentityAuthDialogCallback implements ConfirmListener {
    final IdentityAuthenticationActivity activity;
    final int type;

    IdentityAuthDialogCallback(IdentityAuthenticationActivity activity, int type) {

        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirm() {
        activity.uploading = false;
        if (type == 1) {
            activity.onBackPressed();
        } else {
            activity.cancelUploads();
        }
    }

    @Override
    public void onCancel() {
    }
}
