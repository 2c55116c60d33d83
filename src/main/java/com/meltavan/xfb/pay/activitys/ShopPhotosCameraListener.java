/*
 * Receives the chosen photo source on the shop photos screen: the first action opens the album
 * picker, and the fourth opens the camera only when CameraPermissionUtil.checkPermission passes,
 * otherwise it shows a toast; the second and third actions do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

class ShopPhotosCameraListener implements CameraActionListener {

    final ShopPhotosActivity activity;

    ShopPhotosCameraListener(ShopPhotosActivity activity) {
        this.activity = activity;
    }

    /**
     * 从相册选取图片
     */
    @Override
    public void onFirstAction() {
        activity.pickFromAlbum();
    }

    /**
     * 拍照
     */
    @Override
    public void onFourthAction() {
        if (CameraPermissionUtil.checkPermission()) {
            activity.openCamera();
        } else {
            ToastUtil.show("\u8bf7\u5f00\u542f\u6444\u50cf\u5934\u6743\u9650");
        }
    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onSecondAction() {

    }
}
