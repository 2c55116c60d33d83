package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

/**
 * Background task that asks for an SMS code to the trimmed phone number in phoneEdit and posts
 * message 102 when the call returns.
 */
class BindingSmsTask implements Runnable {
    final PersonBindingBankcardActivity activity;
    BindingSmsTask(PersonBindingBankcardActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        try {
            // The field is read on the worker thread, and trimming keeps surrounding spaces out of
            // the number sent.
            String phone =  activity.phoneEdit.getText().toString().trim();
            activity.response =  activity.payService.sendVerifyCode(phone);
            // The message is sent whatever the reply holds, null included. Only a PayException
            // skips it.
            activity.sendHandlerMessage(102,null);
        } catch (PayException e) {
            // The activity handles the error first; the stack trace is only logged.
            activity.handleServiceException(e);
            e.printStackTrace();
        }

    }
}
