/*
 * Returns from the cashier list when its back control is clicked, by delegating to the activity's
 * normal back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class CashierListBackListener implements View.OnClickListener {
    final CashierListActivity activity;

	CashierListBackListener(CashierListActivity cashierListActivity) {
        this.activity = cashierListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
