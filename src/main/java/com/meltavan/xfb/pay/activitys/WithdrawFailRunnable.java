package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * UI step for flag 10 and for any flag WithdrawRequestTask does not know; opens the result screen
 * with state "0" and passes the raw flag on.
 */
class WithdrawFailRunnable implements Runnable {

    final WithdrawRequestTask task;
    final String flag;

    WithdrawFailRunnable(WithdrawRequestTask task, String flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        Intent intent = new Intent(task.activity, WithdrawStateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        // The result screen gets the flag, not the amount.
        bundle.putString("flag", flag);
        bundle.putString("cardno", task.activity.cardNumber);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
