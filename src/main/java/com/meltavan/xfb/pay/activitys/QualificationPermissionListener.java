/*
 * Handles the choices of the qualification screen's camera action sheet: the first action opens
 * the gallery, and the fourth opens the camera only when CameraPermissionUtil reports camera
 * permission, otherwise showing a toast that asks the user to enable it; the second and third
 * actions do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

class QualificationPermissionListener implements CameraActionListener {
    final BusinessQualificationActivity activity;

    QualificationPermissionListener(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.openGallery();
    }

    @Override
    public void onThirdAction() {

    }

    @Override
    public void onSecondAction() {

    }

    @Override
    public void onFourthAction() {
        if (CameraPermissionUtil.hasCameraPermission()) {
            activity.openCamera();
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
