/*
 * Cancelling a dialog on the collection code detail screen is handled as a back press by calling
 * the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class CollectionCodeCancelListener implements DialogInterface.OnCancelListener {
    final CollectionCodeDetailActivity activity;

    CollectionCodeCancelListener(CollectionCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
