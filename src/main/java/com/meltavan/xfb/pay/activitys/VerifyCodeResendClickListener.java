/*
 * Requests a new verify code when clicked, leaving all the work to the activity's sendVerifyCode.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class VerifyCodeResendClickListener implements View.OnClickListener {


    final VerifyCodeActivity verifyCodeActivity;

    VerifyCodeResendClickListener(
            VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void onClick(View v) {
        verifyCodeActivity.sendVerifyCode();
    }
}
