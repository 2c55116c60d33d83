/*
 * Background job that asks the pay service to send a verify code to the account's phone, keeps the
 * response and sends handler message 25 when one came back. PayExceptions go to the activity's
 * handler.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class VerifyCodeSendTask implements Runnable {

    final VerifyCodeActivity verifyCodeActivity;


    VerifyCodeSendTask(VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void run() {
        try{
            verifyCodeActivity.response = verifyCodeActivity.payService.sendVerifyCode(verifyCodeActivity.account.getPhone());
            if(verifyCodeActivity.response != null){
                verifyCodeActivity.sendHandlerMessage(25,null);
            }
        }catch (PayException e){
            verifyCodeActivity.handleServiceException(e);
        }
    }
}
