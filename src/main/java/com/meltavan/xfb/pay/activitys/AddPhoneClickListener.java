/*
 * When clicked, opens the phone-adding screen for the cashier detail activity's current user,
 * passing that user's id under the "userid" extra.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class AddPhoneClickListener implements View.OnClickListener {
    final CashierDetailActivity activity;

    AddPhoneClickListener(CashierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CashierAddPhoneActivity.class);
        intent.putExtra("userid", activity.userId);
        activity.startActivity(intent);
    }
}
