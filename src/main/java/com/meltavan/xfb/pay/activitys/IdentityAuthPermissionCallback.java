/*
 * Handles the choice made in the photo-source sheet of the identity screen: the first action opens
 * the gallery, and the fourth opens the camera only when camera permission is held, otherwise
 * showing a toast asking for it. The second and third do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

class IdentityAuthPermissionCallback implements CameraActionListener {
    final IdentityAuthenticationActivity activity;

    IdentityAuthPermissionCallback(IdentityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.openGallery();
    }

    @Override
    public void onSecondAction() {

    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onFourthAction() {
        if (CameraPermissionUtil.hasPermission()) {
            activity.openCamera();
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
