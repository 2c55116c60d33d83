/*
 * Click handler on the invoice screen that starts the QR scanner through DefaultScanQRCode.start,
 * passing the invoice activity with the arguments 0 and 3.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.zxing.activity.DefaultScanQRCode;

class ScanQrClickListener implements View.OnClickListener {
    final InvoiceActivity invoiceActivity;

    ScanQrClickListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onClick(View view) {
        DefaultScanQRCode.start(this.invoiceActivity, 0, 3);
    }
}
