/*
 * Opens the screen for adding a cashier code when the list's add control is clicked.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class CashierListAddListener implements View.OnClickListener {
    final CashierListActivity activity;

	CashierListAddListener(CashierListActivity cashierListActivity) {
        this.activity = cashierListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CashierCodeAddActivity.class);
        // Carries the list's current store code into the add screen under the key storecode.
        intent.putExtra("storecode", this.activity.storeCode);
        this.activity.startActivity(intent);
    }
}
