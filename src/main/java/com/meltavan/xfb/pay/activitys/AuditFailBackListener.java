/*
 * Click listener that sends a click on the audit-failure screen to its onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AuditFailBackListener implements View.OnClickListener {

    final AuditFailActivity activity;

    AuditFailBackListener(AuditFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
