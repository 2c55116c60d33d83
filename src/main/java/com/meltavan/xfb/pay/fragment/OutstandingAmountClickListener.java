package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.OutstandingAmountActivity;

/**
 * Click handler that opens OutstandingAmountActivity through MyAccountFragment's activity and
 * keeps only the fragment reference.
 */
class OutstandingAmountClickListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    OutstandingAmountClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.openActivity(OutstandingAmountActivity.class);
    }
}
