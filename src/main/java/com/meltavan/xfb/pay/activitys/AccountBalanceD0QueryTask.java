/*
 * A PayException skips message 3 and leaves d0Query at its earlier value, because the assignment
 * never happens; handleServiceException reports the error.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

/**
 * Background job that loads account text into d0Query, then posts message 3.
 */
class AccountBalanceD0QueryTask implements Runnable {
	final AccountBalanceActivity activity;

	AccountBalanceD0QueryTask(AccountBalanceActivity accountBalanceActivity) {
        this.activity = accountBalanceActivity;
	}

	@Override
	public void run() {
        try {
            // The field is written before the message is sent, so the handler for message 3 can
            // read the result.
            this.activity.d0Query = this.activity.payService.getMerText();
            this.activity.sendHandlerMessage(3, null);
        } catch (PayException e) {
            this.activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
