/*
 * Connects the printer library's job lifecycle to PrinterImp. The library calls doPrint to draw
 * the owner's items. It then calls onFinish with a return code, or onCrash. Both end the device
 * session and then report to the owner's callback if one is set. Code 0 means success. Other codes
 * are turned into text by errorMessage.
 */
package com.meltavan.xfb.pay.printer.impl;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.device.Printer;

class PrintProgress extends Printer.Progress {
    final PrinterImp owner;

    PrintProgress(PrinterImp owner1) {
        this.owner = owner1;
    }

    /**
     * 执行打印
     */
    @Override
    public void doPrint(Printer printer) {
        this.owner.printItems(printer);
    }

    @Override
    public void onFinish(int returnCode) {

        // Logout runs before the callback, so the callback sees a session that has already ended.
        DeviceService.logout();
        if (returnCode == 0) {
            if (this.owner.callback != null) {
                this.owner.callback.onSuccess();
            }

        } else if (this.owner.callback != null) {
            this.owner.callback.onError(PrinterImp.errorMessage(returnCode));
        }
    }

    @Override
    public void onCrash() {

        DeviceService.logout();
        if (this.owner.callback != null) {
            this.owner.callback.onError("服务异常");
        }
    }
}
