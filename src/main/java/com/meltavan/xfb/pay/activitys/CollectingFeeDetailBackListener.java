/*
 * Leaves the fee detail screen when its back control is clicked, delegating to the activity's
 * onBackPressed handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CollectingFeeDetailBackListener implements View.OnClickListener {
    final CollectingFeeDetailActivity activity;

	CollectingFeeDetailBackListener(CollectingFeeDetailActivity collectingFeeDetailActivity) {
        this.activity = collectingFeeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
