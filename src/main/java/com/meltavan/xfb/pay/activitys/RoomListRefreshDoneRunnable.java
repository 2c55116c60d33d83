/*
 * Posted from RoomListLoadTask's finally block to the UI thread. It ends the refresh state through
 * finishRefresh and dismisses the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class RoomListRefreshDoneRunnable
    implements Runnable
{
    final RoomListLoadTask task;

    RoomListRefreshDoneRunnable(RoomListLoadTask roomlistloadtask)
    {
        super();
        task = roomlistloadtask;
    }

    @Override
    public void run()
    {
        task.activity.finishRefresh();
        LoadingDialog.dismissLoading();
    }
}
