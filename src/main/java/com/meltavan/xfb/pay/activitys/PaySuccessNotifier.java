/*
 * UI-thread step that PayRequestTask posts on flag "00". It closes the loading dialog and shows a
 * completed toast. It then hides the action button and sets the second-stage state icon, which
 * matches what OrderDetailBindTask shows for status "10".
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class PaySuccessNotifier implements Runnable {
    final PayRequestTask owner;
    PaySuccessNotifier(PayRequestTask task) {
        owner = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        ToastUtil.show("订单已完成");
        owner.owner.activity.actionButton.setVisibility(View.GONE);
        owner.owner.activity.stateIcon.setImageResource(R.drawable.state_sec);
    }
}
