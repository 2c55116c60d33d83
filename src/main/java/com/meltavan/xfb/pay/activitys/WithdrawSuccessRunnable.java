/*
 * UI step for flag 0 that closes the loading dialog and opens the withdraw result screen with
 * state "1". It passes the amount and the activity's card number, then finishes the withdraw
 * activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import com.meltavan.xfb.pay.view.LoadingDialog;

class WithdrawSuccessRunnable implements Runnable {

    final WithdrawRequestTask task;

    WithdrawSuccessRunnable(WithdrawRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        Intent intent = new Intent(task.activity, WithdrawStateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        bundle.putString("money", task.money);
        // The card number comes from the activity's cardNumber field, not from the card number
        // held by the task.
        bundle.putString("cardno", task.activity.cardNumber);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
