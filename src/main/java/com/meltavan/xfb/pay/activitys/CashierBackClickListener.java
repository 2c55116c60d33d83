package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * The title bar back button goes through onBackPressed, which asks before cancelling an order.
 */
class CashierBackClickListener implements View.OnClickListener {
    final CashierActivity activity;

    CashierBackClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This shares the hardware back key's path, so both back actions behave the same.
        activity.onBackPressed();
    }
}
