/*
 * Resets the password for the phone and password captured at construction, then posts handler code
 * 200 when the service returns a reply.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class ResetPwdLoginTask
    implements Runnable
{
    final ResetPwdActivity activity;
    final String password;
    final String phone;

    ResetPwdLoginTask(ResetPwdActivity resetpwdactivity, String s, String s1)
    {
        super();
        activity = resetpwdactivity;
        phone = s;
        password = s1;
    }

    @Override
    public void run()
    {
        try
        {
            activity.response = activity.payService.resetPassword(phone, password);
            // A null reply posts nothing, so the activity hears neither success nor error.
            if(activity.response != null)
                activity.sendHandlerMessage(200, null);
        }
        catch(PayException payexception)
        {
            // The exception goes only to the activity; nothing is printed here.
            activity.handleServiceException(payexception);
        }
    }
}
