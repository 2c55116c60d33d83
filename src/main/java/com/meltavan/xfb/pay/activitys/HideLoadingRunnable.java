/*
 * UI-thread step for the account balance detail load. It first tells the activity that loading has
 * finished, then closes the shared loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class HideLoadingRunnable implements Runnable {
    final AccountBalanceDetailLoadTask owner;

    HideLoadingRunnable(AccountBalanceDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
	public void run() {
        this.owner.accountBalanceActivity.finishLoading();
        LoadingDialog.dismissLoading();
    }
}
