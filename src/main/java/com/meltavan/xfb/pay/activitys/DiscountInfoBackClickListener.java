/*
 * Sends clicks on the attached view of the discount info screen to the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class DiscountInfoBackClickListener implements View.OnClickListener {
    final DiscountInfoActivity activity;

    DiscountInfoBackClickListener(DiscountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
