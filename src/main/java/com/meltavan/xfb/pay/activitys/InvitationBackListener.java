/*
 * Back-button handler for the invitation screen that passes the click to the activity's own back
 * handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class InvitationBackListener implements View.OnClickListener {
    final InvitationActivity activity;

    InvitationBackListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
