/*
 * Background job that sets the pay password from firstInput through setPayPassword, stores the
 * response in changeResponse and sends handler message 521 when it is non-null. PayExceptions go
 * to the activity's handler.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class VerifyPasswordResetTask implements Runnable {


    final VerifyPasswordActivity verifyPasswordActivity;

    VerifyPasswordResetTask(VerifyPasswordActivity verifyPasswordActivity) {
        this.verifyPasswordActivity = verifyPasswordActivity;
    }

    @Override
    public void run() {
        try{
            verifyPasswordActivity.changeResponse = verifyPasswordActivity.payService.setPayPassword(verifyPasswordActivity.firstInput);
            if(verifyPasswordActivity.changeResponse != null){
                verifyPasswordActivity.sendHandlerMessage(521,null);
            }
        }catch (PayException e){
            verifyPasswordActivity.handleServiceException(e);
        }
    }
}
