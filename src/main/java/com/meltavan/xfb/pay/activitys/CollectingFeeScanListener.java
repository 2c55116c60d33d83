/*
 * Starts the QR code scanner from the fee collection screen, passing the activity and the integers
 * 0 and 4 to DefaultScanQRCode.start.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.zxing.activity.DefaultScanQRCode;

class CollectingFeeScanListener implements View.OnClickListener {
    final CollectingFeeActivity activity;

	CollectingFeeScanListener(CollectingFeeActivity collectingFeeActivity) {
        this.activity = collectingFeeActivity;
    }

    @Override
    public void onClick(View v) {
        DefaultScanQRCode.start(this.activity, 0, 4);
    }
}
