/*
 * Waits on its own thread for the device login, polling deviceReady up to 10 times at 150 ms, at
 * most 1.5 s. It then starts the print job even if the flag is still false. Any exception is only
 * printed.
 */
package com.meltavan.xfb.pay.printer.impl;

class PrintStarter implements Runnable {
    final PrinterImp owner;

    PrintStarter(PrinterImp owner1) {
        this.owner = owner1;
    }

    @Override
    public void run() {
        try {
            int cnt = 0;
            while (cnt < 10 && !PrinterImp.deviceReady) {
                Thread.sleep(150L);    //等待设备登录
                cnt = cnt + 1;

            }
            // Starting the progress makes the library call PrintProgress.doPrint and later
            // onFinish or onCrash.
            owner.progress.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
