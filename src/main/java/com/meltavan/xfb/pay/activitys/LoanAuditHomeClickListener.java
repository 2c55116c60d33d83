/*
 * Click handler on the loan audit state screen that opens HomeActivity through the activity's
 * openActivity helper.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class LoanAuditHomeClickListener implements View.OnClickListener {
    final LoanAuditStateActivity loanAuditActivity;

    LoanAuditHomeClickListener(LoanAuditStateActivity activity) {
        this.loanAuditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.loanAuditActivity.openActivity(HomeActivity.class);
    }
}
