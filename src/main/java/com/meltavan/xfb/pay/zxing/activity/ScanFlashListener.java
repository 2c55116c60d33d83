package com.meltavan.xfb.pay.zxing.activity;

import android.view.View;

import com.meltavan.xfb.pay.zxing.camera.CameraManager;

/**
 * Toggles the flash light when clicked.
 */
class ScanFlashListener implements View.OnClickListener {

    final DefaultScanQRCode activity;

    ScanFlashListener(DefaultScanQRCode captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        // CameraManager.get() is null until init has run. toggleFlash does nothing while no camera
        // is open.
        CameraManager.get().toggleFlash();
    }
}
