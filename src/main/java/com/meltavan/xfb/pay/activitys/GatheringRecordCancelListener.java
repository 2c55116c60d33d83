/*
 * Treats cancelling a dialog on the gathering record screen as a back press by calling the
 * activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class GatheringRecordCancelListener implements DialogInterface.OnCancelListener {
    final GatheringRecordActivity activity;

    GatheringRecordCancelListener(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
