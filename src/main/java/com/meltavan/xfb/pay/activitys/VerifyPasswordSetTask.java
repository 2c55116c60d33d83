/*
 * Background job that calls changePayPassword with firstInput and inputBuffer in mode "1", stores
 * the result in changeResponse and sends handler message 522 when one came back.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class VerifyPasswordSetTask implements Runnable {

    final VerifyPasswordActivity verifyPasswordActivity;

    VerifyPasswordSetTask(VerifyPasswordActivity verifyPasswordActivity) {
        this.verifyPasswordActivity = verifyPasswordActivity;
    }

    @Override
    public void run() {
        try{
            verifyPasswordActivity.changeResponse = verifyPasswordActivity.payService.changePayPassword(verifyPasswordActivity.firstInput,verifyPasswordActivity.inputBuffer,"1");
            if(verifyPasswordActivity.changeResponse != null){
                verifyPasswordActivity.sendHandlerMessage(522,null);
            }
        }catch (PayException e){
            // On failure the exception goes to handleServiceException and no handler message is
            // sent.
            verifyPasswordActivity.handleServiceException(e);
        }
    }
}
