/*
 * Sends clicks on the attached view of the follow screen to the activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class FollowBackClickListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowBackClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
