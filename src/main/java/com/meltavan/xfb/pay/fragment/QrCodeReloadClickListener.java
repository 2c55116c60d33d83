package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

/**
 * When the reload view is clicked, calls stopAutoTask and then refreshCode on
 * MemberCashierFragment, in that order.
 */
class QrCodeReloadClickListener implements View.OnClickListener {

    final MemberCashierFragment fragment;

    QrCodeReloadClickListener(MemberCashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("=================mQRCodeReload=================");
        fragment.stopAutoTask();
        fragment.refreshCode();
    }
}
