/*
 * Background job that fetches bank information for a given bank code, stores the reply in the
 * binding activity's payOrder and signals the activity with message 102. On a PayException only
 * the stack trace is printed, so no message is sent.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoadBankInfoTask implements Runnable {
    final MerchantBindingBankcardActivity activity;
    final String bankCode;

    LoadBankInfoTask(MerchantBindingBankcardActivity activity, String bankCode) {
        this.activity = activity;
        this.bankCode = bankCode;
    }

    @Override
	public void run() {

        try {
            activity.payOrder = activity.payService
                    .getBankInfo(bankCode);
            activity.sendHandlerMessage(102, null);
        } catch (PayException e) {
            e.printStackTrace();
        }
    }
}
