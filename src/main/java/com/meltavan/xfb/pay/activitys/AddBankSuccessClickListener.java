/*
 * Click handler that opens the bank management screen and then finishes the add-bank success
 * screen, so going back does not return to it.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class AddBankSuccessClickListener implements View.OnClickListener {

    final AddBankSuccessActivity activity;

    AddBankSuccessClickListener(AddBankSuccessActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(BankManageActivity.class);
        activity.finish();
    }
}
