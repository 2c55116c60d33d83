/*
 * Countdown listener for the send-code button: nothing happens at start, and when the countdown
 * finishes the button is re-enabled with its normal background and the activity's codeText is
 * passed to setPendingCode.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.CountdownListener;

class PhoneVerifyCallback implements CountdownListener {
    final CashierAddPhoneActivity activity;

    PhoneVerifyCallback(CashierAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
        activity.setPendingCode(activity.codeText);
    }
}
