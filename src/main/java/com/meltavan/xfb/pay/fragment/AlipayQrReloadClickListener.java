/*
 * Restarts QR payment polling on the Alipay cashier screen when the reload control is tapped,
 * after cancelling the fragment's running countdown timer.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class AlipayQrReloadClickListener implements View.OnClickListener {
    final AlipayCashierFragment fragment;

    AlipayQrReloadClickListener(final AlipayCashierFragment alipayCashierFragment) {
        this.fragment = alipayCashierFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.countDownTimer.cancel();
        Logger.debug("=================mQRCodeReload=================");
        fragment.startPolling();
    }
}
