/*
 * Click listener that sends a click on the bank info screen to its onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class BankInfoBackListener implements View.OnClickListener {

    final BankInfoActivity activity;

    BankInfoBackListener(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
