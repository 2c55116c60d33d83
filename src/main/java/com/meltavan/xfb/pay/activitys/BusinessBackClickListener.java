/*
 * Back button for the business qualification screen: a click goes straight to the activity's
 * onBackPressed, so any back handling that the activity overrides also applies.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class BusinessBackClickListener implements View.OnClickListener {
    final BusinessQualificationActivity activity;

    BusinessBackClickListener(BusinessQualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
