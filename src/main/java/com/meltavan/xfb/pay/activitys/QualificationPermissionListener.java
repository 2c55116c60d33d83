package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.CameraActionListener;

/**
 * Handles the photo source chosen in the picker dialog; dismiss and cancel need no action.
 */
class QualificationPermissionListener implements CameraActionListener {
    final BusinessQualificationActivity activity;

    QualificationPermissionListener(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumChosen() {
        activity.openGallery();
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onDialogCancelled() {

    }

    @Override
    public void onCameraPermissionRequested() {
        // The camera opens only when permission is already held; otherwise the user is asked by
        // toast to enable it.
        if (CameraPermissionUtil.hasCameraPermission()) {
            activity.openCamera();
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
