package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * The audit tip leads back to the loan page.
 */
class LoanAuditStatusClickListener implements View.OnClickListener {
    final LoanAuditStateActivity loanAuditActivity;

    LoanAuditStatusClickListener(LoanAuditStateActivity activity) {
        this.loanAuditActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the loan page on top. The audit page itself is not finished.
        this.loanAuditActivity.openActivity(IWantLoanActivity.class);
    }
}
