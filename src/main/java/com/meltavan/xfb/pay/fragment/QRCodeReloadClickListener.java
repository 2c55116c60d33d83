/*
 * On a reload tap, cancels the fragment's countdown timer and starts polling at once instead of
 * waiting for the countdown to end.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class QRCodeReloadClickListener implements View.OnClickListener {
    final QQPayFragment fragment;

    QRCodeReloadClickListener(QQPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.countdownTimer.cancel();
        Logger.info("=================mQRCodeReload=================");
        fragment.startPolling();
    }
}
