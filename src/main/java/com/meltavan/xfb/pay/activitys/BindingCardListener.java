/*
 * Countdown listener for the binding screen's send-code button. It does nothing when the countdown
 * starts; when it ends, it re-enables the button and restores its normal background.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.CountdownListener;

class BindingCardListener implements CountdownListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingCardListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        this.bindingActivity.sendCodeButton.setEnabled(true);
        this.bindingActivity.sendCodeButton.setBackgroundResource(R.drawable.pay_button_bg);
        // Each finished countdown also passes the activity's extraInfo to setPendingUploadKey.
        this.bindingActivity.setPendingUploadKey(this.bindingActivity.extraInfo);
    }
}
