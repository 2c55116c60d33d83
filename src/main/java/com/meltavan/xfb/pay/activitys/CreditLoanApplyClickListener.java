/*
 * Starts ApplicantActivity with the chosen loan settings: loanBody as the raw index, loantype
 * fixed at "1", and moneytype and timelimit as one-based values.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class CreditLoanApplyClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanApplyClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ApplicantActivity.class);
        intent.putExtra("loanBody", activity.loanBodyIndex);
        intent.putExtra("loantype", "1");
        // Example: loanAmountIndex 0 and loanTermIndex 2 are sent as moneytype 1 and timelimit 3.
        intent.putExtra("moneytype", activity.loanAmountIndex + 1);
        intent.putExtra("timelimit", activity.loanTermIndex + 1);
        Logger.debug("loanBody++++++++++" + activity.loanBodyIndex);
        // The logs print the raw indices, one less than the values actually sent.
        Logger.debug("moneytype++++++++++" + (activity.loanAmountIndex));
        Logger.debug("timelimit++++++++++" + (activity.loanTermIndex));
        activity.startActivity(intent);
    }
}
