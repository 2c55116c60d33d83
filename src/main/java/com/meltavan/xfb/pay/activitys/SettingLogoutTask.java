/*
 * Logs out through the PayManager singleton and then, in finally, posts SettingLogoutDoneRunnable
 * to the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;

class SettingLogoutTask
    implements Runnable
{
    final SettingActivity activity;

    SettingLogoutTask(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public void run()
    {
        try
        {
            PayManager.getInstance().logout(activity);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            activity.runOnUiThread(new SettingLogoutDoneRunnable(this));
        }
    }
}
