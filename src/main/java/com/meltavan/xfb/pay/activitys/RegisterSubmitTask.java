/*
 * Submits the quick registration with eight values read from RegisterActivity's fields and stores
 * the reply in response, then posts handler code 1. A PayException is passed to
 * handleServiceException and printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class RegisterSubmitTask
    implements Runnable
{
    final RegisterActivity activity;

    RegisterSubmitTask(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void run()
    {
        try
        {
            // The fields are read when the task runs, so the activity must have filled them before
            // this task starts.
            activity.response = activity.payService.fastRegister(activity.mobile, activity.password, activity.inviteCode, activity.storePayCode, activity.salePhone, activity.storePayCodeType, activity.saoMerId, activity.saoStoreCode);
            activity.sendHandlerMessage(1, null);
        }
        catch(PayException payexception)
        {
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
