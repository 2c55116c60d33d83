/*
 * Posted to the UI thread by PrintQrCodeTask after a QR code is printed, and disables the
 * activity's extraButtonTwo.
 */
package com.meltavan.xfb.pay.activitys;

class DisablePrintButtonRunnable implements Runnable {
    final PrintQrCodeTask printTask;

    DisablePrintButtonRunnable(PrintQrCodeTask printQrCodeTask) {
        this.printTask = printQrCodeTask;
    }

    @Override
    public void run() {
        this.printTask.orderActivity.extraButtonTwo.setEnabled(false);
    }
}
