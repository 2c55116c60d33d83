/*
 * Restarts QR payment polling on the Weixin cashier screen when the reload control is tapped,
 * after cancelling the fragment's running countdown timer.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class WeixinQrReloadClickListener implements View.OnClickListener {
    final WeixinCashierFragment fragment;

    WeixinQrReloadClickListener(final WeixinCashierFragment weixinCashierFragment) {
        this.fragment = weixinCashierFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.countdownTimer.cancel();
        Logger.debug("=================mQRCodeReload=================");
        fragment.startPolling();
    }
}
