/*
 * Back click on the pay-code screen, sent through onBackPressed so the activity's back handling
 * applies.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class StorePaycodeBackClickListener implements View.OnClickListener {

    final StorePaycodeActivity activity;

    StorePaycodeBackClickListener(StorePaycodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
