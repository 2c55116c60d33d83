/*
 * Starts verification-code checking from the pay-password screen by opening VerifyCodeActivity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class ChangePayPwdVerifyCodeListener implements View.OnClickListener {
    final ChangePayPwdActivity activity;

	ChangePayPwdVerifyCodeListener(ChangePayPwdActivity changePayPwdActivity) {
        this.activity = changePayPwdActivity;
    }

    @Override
    public void onClick(View v) {
        Intent t = new Intent(this.activity, VerifyCodeActivity.class);
        // The integer extra type is set to 4 for VerifyCodeActivity to read; nothing else is
        // passed.
        t.putExtra("type", 4);
        this.activity.startActivity(t);
    }
}
