/*
 * Click handler that starts the activity's pay-password check when the withdraw button is pressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * 点击提现按钮
 */
class WithdrawClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    WithdrawClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkPayPassword();
    }
}
