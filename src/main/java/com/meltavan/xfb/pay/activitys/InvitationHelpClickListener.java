package com.meltavan.xfb.pay.activitys;

import android.view.View;
import android.widget.Toast;

/**
 * "没有邀请码" only tells the user where to get one.
 */
class InvitationHelpClickListener implements View.OnClickListener {
    final InvitationActivity activity;

    InvitationHelpClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A long toast gives time to read the hint. Nothing else happens on click.
        activity.showToast("请联系您的业务员获取邀请码", Toast.LENGTH_LONG);
    }
}
