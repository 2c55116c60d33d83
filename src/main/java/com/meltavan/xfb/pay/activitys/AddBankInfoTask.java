/*
 * Background job that fetches the account balance through the activity's payService, stores it in
 * the activity's response field and then sends handler message 0; a PayException goes to the
 * activity's exception handler instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class AddBankInfoTask implements Runnable {

    final AddBankInfoSuccessActivity activity;

    AddBankInfoTask(AddBankInfoSuccessActivity context)
    {
        this.activity = context;
    }


    @Override
    public void run() {
        try {
            activity.response = activity.payService.getAccountBalance();
            activity.sendHandlerMessage(0, null);
        }catch (PayException e){
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
