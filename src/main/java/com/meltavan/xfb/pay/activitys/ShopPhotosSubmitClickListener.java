/*
 * Submit click for the photos screen; when canSubmit fails or uploads are still running, it only
 * shows a toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.util.ToastUtil;

class ShopPhotosSubmitClickListener implements View.OnClickListener {

    final ShopPhotosActivity activity;

    ShopPhotosSubmitClickListener(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canSubmit()) {
            // The flag is set even while uploads are still running, so ShopPhotosUploadListener
            // commits once the last URL arrives.
            activity.uploading = true;
            if (activity.uploadViews.size() == activity.uploadedUrls.size()) {
                activity.commit();
            } else {
                ToastUtil.show("\u6b63\u5728\u4e0a\u4f20\u4e2d,\u8bf7\u7a0d\u540e");
            }
        } else {
            ToastUtil.show("\u8bf7\u8865\u5168\u4e0a\u4f20\u4fe1\u606f");
        }
    }
}
