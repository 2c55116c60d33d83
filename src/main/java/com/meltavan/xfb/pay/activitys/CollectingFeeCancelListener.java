/*
 * Backs out of the fee collection screen when the loading dialog shown by the submit listener is
 * cancelled, reaching the activity through that listener.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class CollectingFeeCancelListener implements DialogInterface.OnCancelListener {
    final CollectingFeeSubmitListener submitListener;

    CollectingFeeCancelListener(CollectingFeeSubmitListener collectingFeeSubmitListener) {
        this.submitListener = collectingFeeSubmitListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.submitListener.activity.onBackPressed();
    }
}
