/*
 * Opens the store pay-code screen for the cashier detail shown, passing the cashier name, the QR
 * code URL and the store name as the "name", "qrurl" and "storename" extras.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class PaycodeClickListener implements View.OnClickListener {
    final CashierDetailActivity activity;

    PaycodeClickListener(CashierDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StorePaycodeActivity.class);
        intent.putExtra("name", activity.mName);
        intent.putExtra("qrurl", activity.qrUrl);
        intent.putExtra("storename", activity.storeName);
        activity.startActivity(intent);

    }
}
