package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Ends an AccountBalanceDetailLoadTask load by stopping the refresh indicator and closing the loading
 * dialog.
 */
class OrderRefreshFinisher implements Runnable
{
    final AccountBalanceDetailLoadTask owner;
    OrderRefreshFinisher(AccountBalanceDetailLoadTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        owner.accountBalanceActivity.finishLoading();
        LoadingDialog.dismissLoading();
    }
}
