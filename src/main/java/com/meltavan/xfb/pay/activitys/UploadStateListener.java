/*
 * Tracks the upload state of each qualification image: state 2 records the view's tag in
 * clearedNames, while states 3 and 4 drop the view from the uploading list, remove its image from
 * the qualification data and signal message 102.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

class UploadStateListener implements UploadCallback {
    final BusinessQualificationActivity activity;

    UploadStateListener(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStateChanged(UploadImageView view, int state, String tag) {
        if (state == 2) {
            activity.clearedNames.add(tag);
        } else if (state == 3 || state == 4) {
            // Removing the view shrinks uploadingViews, which SubmitClickListener compares with
            // clearedNames before it commits.
            activity.uploadingViews.remove(view);
            BitmapUtils.removeImage(view.getFileName(), activity.qualificationData);
            activity.sendHandlerMessage(102, null);
        }
    }
}
