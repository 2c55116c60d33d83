/*
 * Leaves the fee collection screen when its back control is clicked, through the activity's
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CollectingFeeBackListener implements View.OnClickListener {
    final CollectingFeeActivity activity;

	CollectingFeeBackListener(CollectingFeeActivity collectingFeeActivity) {
        this.activity = collectingFeeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
