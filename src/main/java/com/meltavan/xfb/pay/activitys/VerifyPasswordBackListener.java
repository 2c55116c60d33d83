/*
 * Sends a back-button click on the password screen to the activity's onBackPressed, so it shares
 * the system back handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class VerifyPasswordBackListener implements View.OnClickListener {


    final VerifyPasswordActivity verifyPasswordActivity;

    VerifyPasswordBackListener(VerifyPasswordActivity verifyPasswordActivity) {
        this.verifyPasswordActivity = verifyPasswordActivity;
    }

    @Override
    public void onClick(View v) {
        verifyPasswordActivity.onBackPressed();
    }
}
