/*
 * Background job that looks up bank information for the card number typed on the binding screen.
 * It stores the reply in payOrder and signals the activity with message 101. A PayException goes
 * to the activity's error handling instead, and no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class BindBankcardTask implements Runnable {
    final MerchantBindingBankcardActivity activity;

    BindBankcardTask(MerchantBindingBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        try {
            String cardNumber = activity.cardNumberInput.getText().toString();
            activity.payOrder = activity.payService.getBankInfo(cardNumber);
            activity.sendHandlerMessage(101, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
