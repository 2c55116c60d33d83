/*
 * Receives the outcome of a QR-code print job. On success or error it ends the device session with
 * DeviceService.logout, then logs the result, adding the error text on failure.
 */
package com.meltavan.xfb.pay.printer;

import android.util.Log;

import com.meltavan.xfb.pay.printer.impl.PrintCallback;
import com.landicorp.android.eptapi.DeviceService;

final class QrPrintCallback implements PrintCallback {
    @Override
    public void onSuccess() {
        DeviceService.logout();
        Log.e("PrinterImp","打印成功");
    }

    @Override
    public void onError(String error) {
        DeviceService.logout();
        Log.e("PrinterImp","打印失败"+error);
    }
}
