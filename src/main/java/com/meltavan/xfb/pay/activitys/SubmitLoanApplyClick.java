/*
 * Starts ApplicantActivity with the three mortgage loan choices and a fixed loantype of "2".
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class SubmitLoanApplyClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    SubmitLoanApplyClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        // typeIndex is passed as it is, while the amount and term indexes are raised by one. For
        // example, amountIndex 0 and termIndex 2 give moneytype 1 and timelimit 3. The log lines
        // below show the indexes before they are raised.
        Intent activities = new Intent(activity, ApplicantActivity.class);
        activities.putExtra("loanBody", activity.typeIndex);
        activities.putExtra("loantype", "2");
        activities.putExtra("moneytype", activity.amountIndex + 1);
        activities.putExtra("timelimit", activity.termIndex + 1);

        Logger.info("loanBody++++++++++" + activity.typeIndex);
        Logger.info("moneytype++++++++++" + activity.amountIndex);
        Logger.info("timelimit++++++++++" + activity.termIndex);
        activity.startActivity(activities);
    }
}
