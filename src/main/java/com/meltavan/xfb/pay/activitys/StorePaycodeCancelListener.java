/*
 * Turns cancelling a dialog on the pay-code screen, for example with the back key, into a call to
 * the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class StorePaycodeCancelListener implements DialogInterface.OnCancelListener {

    final StorePaycodeActivity activity;

    StorePaycodeCancelListener(StorePaycodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
