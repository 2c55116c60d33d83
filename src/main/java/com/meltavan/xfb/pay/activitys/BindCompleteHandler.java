package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.CountdownListener;

/**
 * Countdown callback; when the countdown finishes it re-enables submit and passes the send-code
 * button to startCountdown, which enables it again for a new code.
 */
class BindCompleteHandler implements CountdownListener {
    final MerchantBindingBankcardActivity activity;

    BindCompleteHandler(MerchantBindingBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onStart() {
    }

    @Override
	public void onFinish() {
        activity.submitButton.setEnabled(true);
        // Same resource as the enabled state in BankcardPhoneWatcher.
        activity.submitButton.setBackgroundResource(R.drawable.btn_bg_normal);
        activity.startCountdown(activity.sendCodeButton);
    }
}
