/*
 * UI step for flag 11 that closes the loading dialog and opens the withdraw result screen. It
 * passes state "0", the raw flag and the activity's card number, then finishes the withdraw
 * activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import com.meltavan.xfb.pay.view.LoadingDialog;

class WithdrawPendingRunnable implements Runnable {
    final WithdrawRequestTask task;
    final String flag;

    WithdrawPendingRunnable(WithdrawRequestTask task, String flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        Intent intent = new Intent(task.activity, WithdrawStateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("state", "0");
        bundle.putString("flag", flag);
        bundle.putString("cardno", task.activity.cardNumber);
        intent.putExtras(bundle);
        task.activity.startActivity(intent);
        // Finishing after starting the result screen removes the withdraw screen from the back
        // stack.
        task.activity.finish();
    }
}
