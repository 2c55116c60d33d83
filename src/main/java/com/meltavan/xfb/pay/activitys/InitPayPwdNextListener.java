/*
 * Leaves the intro screen for the verification-code screen with type 4, and finishes this activity
 * so that going back does not return to it.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class InitPayPwdNextListener implements View.OnClickListener {
    final InitPayPwdActivity activity;

    InitPayPwdNextListener(InitPayPwdActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("type", 4);
        activity.startActivity(intent);
        activity.finish();
    }
}
