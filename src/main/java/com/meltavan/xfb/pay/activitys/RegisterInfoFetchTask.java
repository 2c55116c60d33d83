/*
 * Requests an SMS message for RegisterActivity's originalMobile and stores the reply in
 * activity.response, then posts handler code 0. A PayException goes to handleServiceException
 * instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class RegisterInfoFetchTask
    implements Runnable
{
    final RegisterActivity activity;

    RegisterInfoFetchTask(RegisterActivity registeractivity)
    {
        super();
        activity = registeractivity;
    }

    @Override
    public void run()
    {
        try
        {
            activity.response = activity.payService.sendMessage(activity.originalMobile);
            activity.sendHandlerMessage(0, null);
        }
        catch(PayException payexception)
        {
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
