/*
 * Posted to the UI thread after each device list fetch to end the list's load state and close the
 * loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class DeviceListDismissTask implements Runnable {
    final DeviceListLoadTask outer;

    DeviceListDismissTask(DeviceListLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.stopLoad();
        LoadingDialog.dismissLoading();
    }
}
