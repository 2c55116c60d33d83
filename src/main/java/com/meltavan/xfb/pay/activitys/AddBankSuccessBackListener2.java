package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Same behaviour as AddBankSuccessBackListener, for a second view.
 */
class AddBankSuccessBackListener2 implements View.OnClickListener {
    final AddBankInfoSuccessActivity activity;

    AddBankSuccessBackListener2(AddBankInfoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
