/*
 * Sends the send-code tap straight to sendSmsCode. No input checks happen in this listener.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Forwards the send-code tap to the activity's sendSmsCode(), which asks for an SMS code to the
 * phone entered.
 */
class BindingSendCodeListener implements View.OnClickListener {
    final PersonBindingBankcardActivity activity;
    BindingSendCodeListener(PersonBindingBankcardActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.sendSmsCode();
    }
}
