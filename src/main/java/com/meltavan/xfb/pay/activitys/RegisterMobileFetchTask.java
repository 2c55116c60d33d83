/*
 * Requests an SMS message for RegisterMobileActivity's mobile, stores the reply in response, and
 * posts handler code 0.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class RegisterMobileFetchTask
    implements Runnable
{
    final RegisterMobileActivity activity;

    RegisterMobileFetchTask(RegisterMobileActivity registermobileactivity)
    {
        super();
        activity = registermobileactivity;
    }

    @Override
    public void run()
    {
        try
        {
            activity.response = activity.payService.sendMessage(activity.mobile);
            activity.sendHandlerMessage(0, null);
        }
        catch(PayException payexception)
        {
            // On failure no code 0 is sent; the exception is passed to the activity and printed.
            activity.handleServiceException(payexception);
            payexception.printStackTrace();
        }
    }
}
