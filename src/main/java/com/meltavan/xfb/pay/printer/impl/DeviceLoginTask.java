/*
 * Runs on the thread that the PrinterImp constructor starts. After a one-second pause it logs in
 * to DeviceService and sets the shared static deviceReady flag, which PrintStarter polls. If an
 * exception occurs it only prints the stack trace, leaving the flag false.
 */
package com.meltavan.xfb.pay.printer.impl;

import android.content.Context;

import com.landicorp.android.eptapi.DeviceService;

class DeviceLoginTask implements Runnable {
    final PrinterImp owner;
    final Context context;

    DeviceLoginTask(PrinterImp owner1, Context context) {
        this.owner = owner1;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);  //登录的时候延迟1秒
            DeviceService.login(context);
            owner.deviceReady = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
