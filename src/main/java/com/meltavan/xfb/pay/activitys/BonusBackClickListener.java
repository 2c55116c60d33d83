/*
 * Click handler that sends a press on the bonus screen's back button to the activity's normal back
 * handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class BonusBackClickListener implements View.OnClickListener {
    final YesterdayBonusActivity activity;

    BonusBackClickListener(YesterdayBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
