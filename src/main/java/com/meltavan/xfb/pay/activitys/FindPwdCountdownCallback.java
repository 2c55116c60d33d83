/*
 * Countdown callback for the password reset screen. Start is ignored; on finish, the send-code
 * button is re-enabled and checkPhoneInput reruns with mPhoneNum and resendView.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CountdownListener;

class FindPwdCountdownCallback implements CountdownListener {
    final FindPwdActivity activity;

    FindPwdCountdownCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.checkPhoneInput(activity.mPhoneNum, activity.resendView);
    }
}
