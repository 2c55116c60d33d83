/*
 * Confirm handler for leaving the photos screen: it cancels pending uploads, empties the uploaded
 * URL list and the upload view list, then finishes the activity; cancel does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.ConfirmListener;

class ShopPhotosExitListener implements ConfirmListener {

    final ShopPhotosActivity activity;

    ShopPhotosExitListener(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelUploads();
        activity.uploadedUrls.clear();
        activity.uploadViews.clear();
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
