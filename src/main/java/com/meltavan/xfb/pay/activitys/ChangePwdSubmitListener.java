/*
 * Submits the password-change form by calling the activity's submitPwdChange when the submit
 * control is clicked.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwdActivity activity;

	ChangePwdSubmitListener(ChangePwdActivity changePwdActivity) {
        this.activity = changePwdActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitPwdChange();
    }
}
