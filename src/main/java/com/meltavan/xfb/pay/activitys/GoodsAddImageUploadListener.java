/*
 * Adds the URL from each upload that reports status 2 to the activity's uploadedUrls. When that
 * list reaches the size of uploadViews, it posts GoodsAddImageUploadDoneTask to the UI thread. Any
 * other status adds nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.OnImageUploadListener;
import com.meltavan.xfb.pay.view.UploadGoodsImageView;

class GoodsAddImageUploadListener implements OnImageUploadListener {

    final GoodsAddActivity activity;

    GoodsAddImageUploadListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageUploaded(UploadGoodsImageView imageView, int status, String url) {
        if (status == 2) {
            activity.uploadedUrls.add(url);
            if (activity.uploadViews.size() == activity.uploadedUrls.size()) {
                activity.runOnUiThread(new GoodsAddImageUploadDoneTask(this));
            }
        }
    }
}
