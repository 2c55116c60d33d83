package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

/**
 * Background request for the SMS code sent to the card's phone; the reply arrives as message 104.
 */
class MerchantBindingSmsTask implements Runnable {
    final MerchantBindingBankcardActivity activity;
    final String phone;

    MerchantBindingSmsTask(MerchantBindingBankcardActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            // payOrder is written before message 104 is sent. On PayException no 104 is sent, so
            // no countdown starts and the send button stays enabled.
            activity.payOrder = activity.payService.sendVerifyCode(phone);
            activity.sendHandlerMessage(104, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
