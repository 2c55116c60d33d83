/*
 * Countdown callback for the bank-card SMS screen: when the countdown finishes it re-enables the
 * activity's getCodeButton and sets its background to the ic_get_code_normal drawable, while
 * onStart does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.CountdownListener;

class AddBankInfoCountdownListener implements CountdownListener {

    final AddBankInfoSmsActivity activity;

    AddBankInfoCountdownListener(AddBankInfoSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setBackgroundResource(R.drawable.ic_get_code_normal);
    }
}
