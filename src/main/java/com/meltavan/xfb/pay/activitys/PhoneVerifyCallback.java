package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CountdownListener;

/**
 * Countdown callback; on success it enables the send button again and hands the code text to the
 * activity.
 */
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
        // Uses the same enabled background as PhoneTextWatcher.
        activity.sendCodeButton.setBackgroundResource(2130837617);
        activity.setPendingCode(activity.codeText);
    }
}
