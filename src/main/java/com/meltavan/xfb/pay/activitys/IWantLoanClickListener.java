/*
 * Click handler that opens CreditLoanActivity through the activity's openActivity helper,
 * whichever view was clicked.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class IWantLoanClickListener implements View.OnClickListener {

    final IWantLoanActivity activity;

    IWantLoanClickListener(IWantLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(CreditLoanActivity.class);
    }
}
