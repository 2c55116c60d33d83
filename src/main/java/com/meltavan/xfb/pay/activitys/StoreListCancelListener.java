/*
 * Turns cancelling a dialog on the store list, for example with the back key, into a call to the
 * activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class StoreListCancelListener implements DialogInterface.OnCancelListener {

    final StoreListActivity activity;

    StoreListCancelListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
