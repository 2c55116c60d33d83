/*
 * Click listener that opens HomeActivity and finishes the audit-state screen so it is not left
 * beneath home.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class AuditStateToHomeListener implements View.OnClickListener {

    final AuditStateActivity activity;

    AuditStateToHomeListener(AuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(HomeActivity.class);
        activity.finish();
    }
}
