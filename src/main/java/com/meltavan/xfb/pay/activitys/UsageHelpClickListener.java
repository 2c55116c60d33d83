/*
 * Opens the usage help screen from the cashier screen, passing the class-wide sourceKey as
 * "usehelptype" and this activity's payType as "usehelp".
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class UsageHelpClickListener implements View.OnClickListener {
    final CashierActivity activity;

    UsageHelpClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UsinghelpActivity.class);
        intent.putExtra("usehelptype", CashierActivity.sourceKey);
        intent.putExtra("usehelp", activity.payType);
        activity.startActivity(intent);
    }
}
