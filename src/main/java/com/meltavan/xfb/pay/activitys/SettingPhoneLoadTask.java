/*
 * Sends the exit-login request for the signed-in user's phone, stores the reply in dataModel, and
 * posts handler code 1. When no user is present it clears local data instead.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;

class SettingPhoneLoadTask
    implements Runnable
{
    final SettingActivity activity;

    SettingPhoneLoadTask(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public void run()
    {
        if(PayManager.getInstance().getUser() != null)
            try
            {
                activity.dataModel = activity.payService.exitLogin(PayManager.getInstance().getUser().getPhone());
                activity.sendHandlerMessage(1, null);
            }
            catch(PayException payexception)
            {
                // On failure code 1 is not sent and local data is not cleared here.
                activity.handleServiceException(payexception);
                payexception.printStackTrace();
            }
        else
            activity.clearLocalData();
    }
}
