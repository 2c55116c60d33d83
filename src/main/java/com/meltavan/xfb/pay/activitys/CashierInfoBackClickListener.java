/*
 * Back button for the cashier info screen; a click only runs the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CashierInfoBackClickListener implements View.OnClickListener {
    final CashierInfoActivity activity;

    CashierInfoBackClickListener(CashierInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
