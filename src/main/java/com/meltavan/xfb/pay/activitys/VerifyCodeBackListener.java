/*
 * Sends a back-button click on the verify code screen to the activity's onBackPressed, so it
 * shares the back-key handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class VerifyCodeBackListener implements View.OnClickListener {

    final VerifyCodeActivity verifyCodeActivity;

    VerifyCodeBackListener(VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        verifyCodeActivity.onBackPressed();
    }
}
