/*
 * Click listener that sends a click on the audit-wait screen to its onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AuditWaitBackListener implements View.OnClickListener {

    final AuditWaitActivity activity;

    AuditWaitBackListener(AuditWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
