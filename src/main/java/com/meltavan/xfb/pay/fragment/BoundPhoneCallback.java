/*
 * Countdown listener for the phone-binding screen: when the countdown ends it re-enables the
 * new-phone field and passes the new phone and SMS code to putField, while onStart does nothing.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.CountdownListener;

class BoundPhoneCallback implements CountdownListener {
    final BoundPhoneFragment fragment;

    BoundPhoneCallback(BoundPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.newPhoneEdit.setEnabled(true);
        fragment.putField(fragment.newPhone, fragment.smsCode);
    }

    @Override
    public void onStart() {
    }
}
