/*
 * Tracks upload results for the identity screen: status 2 adds the returned URL to pendingImages,
 * while status 3 or 4 removes the view from uploadViews, deletes its local file and posts message
 * 102 to the activity. Other statuses are ignored.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

class IdentityAuthUploadCallback implements UploadCallback {
    final IdentityAuthenticationActivity activity;

    IdentityAuthUploadCallback(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStateChanged(UploadImageView view, int status, String url) {
        if (status == 2) {
            activity.pendingImages.add(url);
        } else if (status == 3 ||
                status == 4) {
            activity.uploadViews.remove(view);
            BitmapUtils.deleteFile(view.getFileName(), activity.idInfo);
            activity.sendHandlerMessage(102, null);
        }
    }
}
