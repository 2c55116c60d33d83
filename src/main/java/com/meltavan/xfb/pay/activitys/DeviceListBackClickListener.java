/*
 * Sends clicks on the attached view of the device list screen to the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class DeviceListBackClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListBackClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
