package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Routes the submit button's click to the activity's submit().
 */
class SubmitClickListener2 implements View.OnClickListener {
    final MerchantBindingBankcardActivity activity;

    SubmitClickListener2(MerchantBindingBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        activity.submit();
    }
}
