/*
 * Click listener that toggles the camera flash through CameraManager.get(); CaptureQRCodeActivity
 * attaches it to its flash button.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.view.View;

import com.meltavan.xfb.pay.zxing.camera.CameraManager;

/**
 * Toggles the flash light when clicked.
 */
class FlashToggleListener implements View.OnClickListener {

    final CaptureQRCodeActivity activity;

    FlashToggleListener(CaptureQRCodeActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        CameraManager.get().toggleFlash();
    }


}
