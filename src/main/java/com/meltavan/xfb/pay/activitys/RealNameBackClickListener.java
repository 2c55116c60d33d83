/*
 * On the real-name screen, a logged-in session gets the activity's exit dialog, while a missing or
 * logged-out session simply goes back.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RealNameBackClickListener implements View.OnClickListener {
    final RealNameAuthActivity realNameActivity;
    RealNameBackClickListener(RealNameAuthActivity realNameActivity)
    {
        this.realNameActivity=realNameActivity;

    }
    @Override
    public void onClick(View v) {
        if (realNameActivity.userSession != null && realNameActivity.userSession.isLogin()) {
            realNameActivity.showExitDialog();
        } else {
            realNameActivity.onBackPressed();
        }
    }
}
