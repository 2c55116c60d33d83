package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.BitmapUtils;
import com.meltavan.xfb.pay.view.UploadCallback;
import com.meltavan.xfb.pay.view.UploadImageView;

class ShopPhotosUploadListener implements UploadCallback {

    final ShopPhotosActivity activity;

    ShopPhotosUploadListener(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStateChanged(UploadImageView imageView, int result, String data) {
        // Result 2 records the returned URL and commits a waiting submit once every upload has
        // finished; 3 and 4 drop the view and its file. Other results change nothing.
        if (result == 2) {
            activity.uploadedUrls.add(data);
            if (activity.uploading && activity.uploadViews.size() == activity.uploadedUrls.size()) {
                activity.commit();
            }
        } else if (result == 3 || result == 4) {
            // Removing the view keeps the uploadViews and uploadedUrls sizes comparable for the
            // submit check.
            activity.uploadViews.remove(imageView);
            BitmapUtils.delete(imageView.getFileName(), activity.photoInfo);
            activity.sendHandlerMessage(102, null);
        }
    }
}
