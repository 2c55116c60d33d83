/*
 * Loads the account balance into MyAccountFragment.response and sends handler message 1; unlike
 * the MineFragment tasks, it sends the message even when the response is null.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class LoadAccountInfoTask implements Runnable {

    final MyAccountFragment fragment;

    LoadAccountInfoTask(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.response = fragment.dataManager.getAccountBalance();
            fragment.sendHandlerMessage(1,
                    null);
        } catch (PayException e) {
            fragment.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
