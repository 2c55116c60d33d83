/*
 * Turns cancelling the store-info dialog, for example with the back key, into a call to the
 * activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class StoreInfoCancelListener implements DialogInterface.OnCancelListener {

    final StoreInfoActivity activity;

    StoreInfoCancelListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
