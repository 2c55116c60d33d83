/*
 * Posted to the UI thread once logout has ended, whether it succeeded or failed, so
 * SettingActivity runs onLogoutSuccess.
 */
package com.meltavan.xfb.pay.activitys;

class SettingLogoutDoneRunnable
    implements Runnable
{
    final SettingLogoutTask task;

    SettingLogoutDoneRunnable(SettingLogoutTask settinglogouttask)
    {
        super();
        task = settinglogouttask;
    }

    @Override
    public void run()
    {
        task.activity.onLogoutSuccess();
    }
}
