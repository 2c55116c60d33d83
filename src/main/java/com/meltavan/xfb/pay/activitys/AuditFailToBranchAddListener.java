/*
 * Click listener that opens BranchAddActivity and then finishes the audit-failure screen, so going
 * back does not return there.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AuditFailToBranchAddListener implements View.OnClickListener {

    final AuditFailActivity activity;

    AuditFailToBranchAddListener(AuditFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(BranchAddActivity.class);
        activity.finish();
    }
}
