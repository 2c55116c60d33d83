/*
 * Closes the pay-password screen when its back control is clicked, via the activity's
 * onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChangePayPwdBackListener implements View.OnClickListener {
    final ChangePayPwdActivity activity;

	ChangePayPwdBackListener(ChangePayPwdActivity changePayPwdActivity) {
        this.activity = changePayPwdActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
