/*
 * Confirm calls onBackPressed, so it leaves the success screen the way the activity handles back.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Same behaviour as AddBankSuccessBackListener, for the confirm button.
 */
class AddBankSuccessConfirmListener implements View.OnClickListener {
    final AddBankInfoSuccessActivity activity;

    AddBankSuccessConfirmListener(AddBankInfoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
