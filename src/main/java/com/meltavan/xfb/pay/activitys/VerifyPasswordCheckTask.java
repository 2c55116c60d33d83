/*
 * Background job for password step type 1: it passes inputBuffer to changePayPassword with null as
 * the first argument and mode "0", stores the response and sends handler message 520 when it is
 * non-null.
 */
package com.meltavan.xfb.pay.activitys;

import android.util.Log;
import com.meltavan.xfb.pay.error.PayException;

class VerifyPasswordCheckTask implements Runnable {


    /**
     * The activity is reached through the submit listener that created this task.
     */
    final VerifyPasswordSubmitListener submitListener;

    VerifyPasswordCheckTask(VerifyPasswordSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void run() {
        try{
            Log.i("mmm","点了===");
            submitListener.verifyPasswordActivity.response = submitListener.verifyPasswordActivity.payService.changePayPassword(null,submitListener.verifyPasswordActivity.inputBuffer,"0");
            Log.i("mmm",submitListener.verifyPasswordActivity.response.getFlag()+"===");
            if(submitListener.verifyPasswordActivity.response != null){
                submitListener.verifyPasswordActivity.sendHandlerMessage(520,null);
            }
        }catch (PayException e){
            submitListener.verifyPasswordActivity.handleServiceException(e);
        }

    }
}
