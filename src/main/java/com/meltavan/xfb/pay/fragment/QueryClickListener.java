/*
 * On tap, stops any status polling and then requests a fresh QR code for the pay order.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
    final VipPayFragment fragment;

    QueryClickListener(final VipPayFragment vipPayFragment) {
        this.fragment = vipPayFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stopPolling();
        fragment.requestQrCode();
    }
}
