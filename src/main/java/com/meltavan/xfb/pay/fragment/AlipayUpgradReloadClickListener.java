/*
 * Reload button handler that stops the pending countdown and queries the order at once.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class AlipayUpgradReloadClickListener implements View.OnClickListener {

    final AlipayUpgradCashierFragment alipayUpgradFragment;

    AlipayUpgradReloadClickListener(AlipayUpgradCashierFragment fragment) {
        this.alipayUpgradFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first keeps the timer's onFinish from firing a second startQuery after this
        // one.
        alipayUpgradFragment.countDownTimer.cancel();// 取消定时器
        Logger.debug("=================mQRCodeReload=================");
        alipayUpgradFragment.startQuery();
    }
}
