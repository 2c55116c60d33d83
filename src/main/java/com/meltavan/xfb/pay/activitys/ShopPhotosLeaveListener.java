/*
 * Clears uploading first, so later finished uploads no longer trigger the commit in
 * ShopPhotosUploadListener; action 1 then goes back, and any other action value cancels uploads;
 * cancel does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class ShopPhotosLeaveListener implements ConfirmListener {

    final ShopPhotosActivity activity;
    final int action;

    ShopPhotosLeaveListener(ShopPhotosActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onConfirm() {
        activity.uploading = false;
        if (action == 1) {
            activity.onBackPressed();
        } else {
            activity.cancelUploads();
        }
    }

    @Override
    public void onCancel() {

    }
}
