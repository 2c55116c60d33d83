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
            verifyPasswordActivity.passwordResponse = verifyPasswordActivity.payService.resetPayPassword(verifyPasswordActivity.newPassword);
            if(verifyPasswordActivity.passwordResponse != null){
                verifyPasswordActivity.sendHandlerMessage(521,null);
            }
        }catch (PayException e){
            verifyPasswordActivity.handleServiceException(e);
        }
    }
}
