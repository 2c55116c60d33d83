package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Ends an AccountBalanceLoadTask3 load by stopping the refresh indicator and closing the loading
 * dialog.
 */
class OrderRefreshFinisher implements Runnable
{
    final AccountBalanceLoadTask3 owner;
    OrderRefreshFinisher(AccountBalanceLoadTask3 task) {
        this.owner = task;
    }

    @Override
    public void run() {
        owner.accountBalanceActivity.finishLoading();
        LoadingDialog.dismissLoading();
    }
}
