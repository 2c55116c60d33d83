/*
 * Leaves the cashier-name screen when its back control is clicked, using the activity's standard
 * onBackPressed handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChangeCashierNameBackListener implements View.OnClickListener {
    final ChangeCashierNameActivity activity;

	ChangeCashierNameBackListener(ChangeCashierNameActivity changeCashierNameActivity) {
        this.activity = changeCashierNameActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
