/*
 * Click handler that opens the mortgage loan screen through the activity's openActivity helper.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WantLoanClickListener implements View.OnClickListener {
    final IWantLoanActivity activity;

    WantLoanClickListener(IWantLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(MortgageLoanActivity.class);
    }
}
