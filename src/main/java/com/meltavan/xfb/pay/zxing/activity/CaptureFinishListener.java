/*
 * Click listener that finishes the CaptureQRCodeActivity it was built with; that activity attaches
 * it to its help layout.
 */
package com.meltavan.xfb.pay.zxing.activity;

import android.view.View;

/**
 * Closes the scan screen when clicked.
 */
class CaptureFinishListener implements View.OnClickListener {

    final CaptureQRCodeActivity activity;

    CaptureFinishListener(CaptureQRCodeActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
