/*
 * Background prepay for the Baidu wallet order. It stores the response in payResult and sends
 * message 13, or passes a PayException to handleException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class BaiduCreateOrderRunnable implements Runnable {

    final BaiduCashierFragment baiduFragment;

    BaiduCreateOrderRunnable(BaiduCashierFragment fragment) {
        this.baiduFragment = fragment;
    }

    @Override
    public void run() {

        try {
            // payOrder is dereferenced without a null check, so it must be set before this task
            // runs.
            baiduFragment.payResult = baiduFragment.dataManager.prepayBfb(baiduFragment.payOrder.getOrderid(),
                    baiduFragment.payOrder.getAmount(), baiduFragment.userCode, baiduFragment.imei);
            if (baiduFragment.payResult != null) {
                baiduFragment.sendHandlerMessage(13, null);
            }
        } catch (PayException e) {
            baiduFragment.handleException(e);
        } finally {
            // The finally block posts the loading-dialog dismissal through the fragment's activity
            // in every outcome, including success, PayException and runtime errors.
            baiduFragment.activity.post(new BaiduDismissLoadingRunnable(this));
        }
    }
}
