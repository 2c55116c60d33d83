/*
 * Click handler that sends a button press on the add-bank success screen to the activity's normal
 * back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AddBankSuccessBackListener implements View.OnClickListener {
    final AddBankInfoSuccessActivity activity;

    AddBankSuccessBackListener(AddBankInfoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
