package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls PaySuccessFragment.goBack, the same action as PaySuccessClickListener.
 */
class PaySuccessBackClickListener implements View.OnClickListener {

    final PaySuccessFragment fragment;

    PaySuccessBackClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
