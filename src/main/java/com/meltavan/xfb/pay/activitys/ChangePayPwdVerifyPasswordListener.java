/*
 * Starts password verification from the pay-password screen by opening VerifyPasswordActivity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class ChangePayPwdVerifyPasswordListener implements View.OnClickListener {
    final ChangePayPwdActivity activity;

	ChangePayPwdVerifyPasswordListener(ChangePayPwdActivity changePayPwdActivity) {
        this.activity = changePayPwdActivity;
    }

    @Override
    public void onClick(View v) {
        Intent t = new Intent(this.activity, VerifyPasswordActivity.class);
        // Passes the integer 1 under the key type; no other data goes with the intent.
        t.putExtra("type", 1);
        this.activity.startActivity(t);
    }
}
