/*
 * Worker task that submits a withdrawal bank account built from BankInfoActivity's fields. It
 * stores the result in presenter and posts message 0; a PayException is posted as an error message
 * instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

 class BankInfoLoadTask implements Runnable {

    final BankInfoActivity activity;

    BankInfoLoadTask(BankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.presenter = activity.payService.addWithdrawBank(activity.accountTypeId,
                    activity.bankId,
                    activity.branchName, activity.cardNumber, activity.holderName);
            activity.sendHandlerMessage(0, null);
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
