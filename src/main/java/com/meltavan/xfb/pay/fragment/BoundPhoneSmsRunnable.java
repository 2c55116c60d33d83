/*
 * Requests a verification SMS for the given phone and stores the response in the fragment's
 * payResult, where the submit handler later compares codes. A non-null response sends message 1; a
 * PayException goes to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class BoundPhoneSmsRunnable implements Runnable {

    final BoundPhoneFragment boundPhoneFragment;
    final String phone;

    BoundPhoneSmsRunnable(BoundPhoneFragment fragment, String phone) {
        this.boundPhoneFragment = fragment;
        this.phone = phone;
    }

    @Override
    public void run() {

        try {
            boundPhoneFragment.payResult = boundPhoneFragment.dataManager.sendVerifyCode(phone);
            if (boundPhoneFragment.payResult != null) {
                // The code is masked in the log.
                Logger.verbose("手机验证码为：smsCode = ******");
                boundPhoneFragment.sendHandlerMessage(1, null);
            }
        } catch (PayException e) {
            boundPhoneFragment.handleException(e);
        }
    }
}
