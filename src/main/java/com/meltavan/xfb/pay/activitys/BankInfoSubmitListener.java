/*
 * Click listener that hands a click on the submit control to BankInfoActivity.submit.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

 class BankInfoSubmitListener implements View.OnClickListener {

    final BankInfoActivity activity;

    BankInfoSubmitListener(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
