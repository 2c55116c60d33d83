/*
 * Opens the rename screen for the cashier shown, passing change type 22 and the activity's cashier
 * info, and starts it for a result with request code 201, so the outcome returns to the info
 * activity under that code.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class ChangeCashierNameClickListener implements View.OnClickListener {
    final CashierInfoActivity activity;

    ChangeCashierNameClickListener(CashierInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangeCashierNameActivity.class);
        intent.putExtra("changetype", 22);
        intent.putExtra("cashierinfo", activity.cashierInfo);
        activity.startActivityForResult(intent, 201);
    }
}
