/*
 * Reload button for the QR code. It cancels the fragment's countdown, then calls startQuery.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class QrReloadClickListener implements View.OnClickListener {
    final JDCashierFragment jdFragment;

	QrReloadClickListener(JDCashierFragment argJdCashierFragment) {
		this.jdFragment = argJdCashierFragment;
	}

	@Override
    public void onClick(View v) {
        // Cancelled first, so the old countdown does not run alongside the new query.
        jdFragment.countDownTimer.cancel();
        Logger.debug("=================mQRCodeReload=================");
        jdFragment.startQuery();
    }
}
