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
    public void onAlbumClick() {
        this.bindingActivity.openGallery();
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onCameraClick() {
        if (CameraPermissionUtil.hasCameraPermission()) {
            this.bindingActivity.openCamera();
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
