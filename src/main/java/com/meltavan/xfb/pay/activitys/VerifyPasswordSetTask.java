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
            verifyPasswordActivity.passwordResponse = verifyPasswordActivity.payService.submitPayPassword(verifyPasswordActivity.newPassword,verifyPasswordActivity.oldPassword,"1");
            if(verifyPasswordActivity.passwordResponse != null){
                verifyPasswordActivity.sendHandlerMessage(522,null);
            }
        }catch (PayException e){
            verifyPasswordActivity.handleServiceException(e);
        }
    }
}
