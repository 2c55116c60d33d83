/*
 * Treats cancelling a dialog on the device list screen as a back press by calling the activity's
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class DeviceListCancelListener implements DialogInterface.OnCancelListener {
    final DeviceListActivity activity;

    DeviceListCancelListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
