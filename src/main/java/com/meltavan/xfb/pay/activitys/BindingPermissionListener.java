/*
 * Handles choices from a camera action menu on the binding screen. The first choice opens the
 * gallery, the fourth opens the camera, and the second and third do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

class BindingPermissionListener implements CameraActionListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingPermissionListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onFirstAction() {
        this.bindingActivity.openGallery();
    }

    @Override
    public void onSecondAction() {
    }

    @Override
    public void onThirdAction() {
    }

    @Override
    public void onFourthAction() {
        // Camera permission is checked at the moment of the tap. Without it the camera is not
        // opened and a toast is shown instead.
        if (CameraPermissionUtil.hasCameraPermission()) {
            this.bindingActivity.openCamera();
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
