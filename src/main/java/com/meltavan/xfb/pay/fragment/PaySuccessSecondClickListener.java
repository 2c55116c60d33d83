package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * Click handler that calls PaySuccessFragment.goDetail, while the other two success listeners call
 * goBack.
 */
class PaySuccessSecondClickListener implements View.OnClickListener {

    final PaySuccessFragment fragment;

    PaySuccessSecondClickListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goDetail();
    }
}
