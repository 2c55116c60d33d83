/*
 * Runs on the UI thread after a room delete attempt, whether it succeeded or failed, to dismiss
 * the shared loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class RoomListDeleteDoneRunnable
    implements Runnable
{
    final RoomListDeleteTask task;

    RoomListDeleteDoneRunnable(RoomListDeleteTask roomlistdeletetask)
    {
        super();
        task = roomlistdeletetask;
    }

    @Override
    public void run()
    {
        LoadingDialog.dismissLoading();
    }
}
