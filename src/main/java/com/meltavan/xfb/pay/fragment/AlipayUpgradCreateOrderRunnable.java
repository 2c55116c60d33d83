package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class AlipayUpgradCreateOrderRunnable implements Runnable {

    final AlipayUpgradCashierFragment alipayUpgradFragment;

    AlipayUpgradCreateOrderRunnable(AlipayUpgradCashierFragment fragment) {
        this.alipayUpgradFragment = fragment;
    }

    @Override
    public void run() {
        if (alipayUpgradFragment.orderInfo == null) {
            return;
        }
        try {
            alipayUpgradFragment.result = alipayUpgradFragment.payService.createAlipayUpgradeOrder(alipayUpgradFragment.orderInfo.getOrderid(),
                    alipayUpgradFragment.orderInfo.getAmount(), AppConfig.appTitle, alipayUpgradFragment.userId, alipayUpgradFragment.imei);
            if (alipayUpgradFragment.result != null) {
                alipayUpgradFragment.sendHandlerMessage(14, null);
            }
        } catch (PayException e) {
            alipayUpgradFragment.handleException(e);
        }
    }
}
