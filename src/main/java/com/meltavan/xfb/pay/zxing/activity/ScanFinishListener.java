/*
 * Click listener that finishes the DefaultScanQRCode it holds without setting a result itself;
 * that screen attaches it to its close button.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.view.View;

/**
 * Closes the scan screen when clicked.
 */
class ScanFinishListener implements View.OnClickListener {

    final DefaultScanQRCode activity;

    ScanFinishListener(DefaultScanQRCode captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
