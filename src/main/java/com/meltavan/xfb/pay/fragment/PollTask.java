/*
 * Timer task that queries the card payment status of the fragment's pay order and stores the
 * response on the fragment. When a response arrives, it posts message 16. A PayException has its
 * error code logged and is then forwarded to the fragment.
 */
package com.meltavan.xfb.pay.fragment;

import java.util.TimerTask;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class PollTask extends TimerTask {
    final VipPayFragment fragment;

    PollTask(VipPayFragment vipPayFragment) {
        this.fragment = vipPayFragment;
    }

    @Override
    public void run() {

        try {
            fragment.response = fragment.dataManager
                    .queryCardPayOrder(fragment.payOrder.getOrderid());
            Logger.debug("!!!!====================>" + 1);
            if (fragment.response != null) {
                fragment.sendMessage2(16, null);
            }
        } catch (PayException e) {

            Logger.debug("!!!!====================>" + e.getErrorCode());
            fragment.sendException(e);
        }
    }
}
