/*
 * Keeps a reference to the bank-card binding activity. Input checks and the request itself are
 * done inside the activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Routes the send-code button's click to the activity's sendSmsCode(), which asks for an SMS code.
 */
class MerchantBindingSendCodeListener implements View.OnClickListener {
    final MerchantBindingBankcardActivity activity;

    MerchantBindingSendCodeListener(MerchantBindingBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.sendSmsCode();
    }
}
