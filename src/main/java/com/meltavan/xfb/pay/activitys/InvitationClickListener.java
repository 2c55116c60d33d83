/*
 * Click handler for the invitation screen that starts the activity's invitation-code submission.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class InvitationClickListener implements View.OnClickListener {
    final InvitationActivity activity;

    InvitationClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitInvitationCode();
    }
}
