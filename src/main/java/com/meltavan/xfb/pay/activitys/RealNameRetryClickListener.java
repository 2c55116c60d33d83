/*
 * Always shows the real-name screen's exit dialog, whatever the login state, unlike the back
 * listener, which checks the session first.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RealNameRetryClickListener implements View.OnClickListener {
    final RealNameAuthActivity realNameActivity;
    RealNameRetryClickListener(RealNameAuthActivity realNameActivity)
    {
        this.realNameActivity=realNameActivity;

    }
    @Override
    public void onClick(View v) {
        realNameActivity.showExitDialog();
    }
}
