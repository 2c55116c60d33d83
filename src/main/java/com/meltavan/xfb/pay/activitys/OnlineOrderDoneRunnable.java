/*
 * UI-thread step for LoadOnlineOrdersTask. It stops the list's refresh indicator through the
 * task's activity and closes the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class OnlineOrderDoneRunnable implements Runnable
{
    final LoadOnlineOrdersTask owner;
    OnlineOrderDoneRunnable(LoadOnlineOrdersTask paramLoadOnlineOrdersTask) {
        owner = paramLoadOnlineOrdersTask;
    }

    @Override
    public void run() {
        owner.activity.stopRefresh();
        LoadingDialog.dismissLoading();
    }
}
