package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;

/**
 * On click, clears PayManager's current order and then finishes PayFailFragment's activity, so
 * leaving the failure screen drops the order.
 */
class PayFailExitClickListener implements View.OnClickListener {

    final PayFailFragment fragment;

    PayFailExitClickListener(PayFailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PayManager.getInstance().resetCurrentOrder();
        fragment.activity.finish();
    }
}
