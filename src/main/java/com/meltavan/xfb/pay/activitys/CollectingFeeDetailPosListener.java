/*
 * Submits payment straight to the A90POS channel with empty strings when its control is clicked,
 * the same call the pay-method picker makes for payway 10.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.model.PayChannel;

class CollectingFeeDetailPosListener implements View.OnClickListener {
    final CollectingFeeDetailActivity activity;

	CollectingFeeDetailPosListener(CollectingFeeDetailActivity collectingFeeDetailActivity) {
        this.activity = collectingFeeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitPayment(PayChannel.A90POS, "", "");
    }
}
