/*
 * UI-thread step that PayRequestTask posts on flag "227". It closes the loading dialog and shows a
 * toast saying the order is already completed and must not be requested again.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class PayDuplicateNotifier implements Runnable {
    final PayRequestTask owner;
    PayDuplicateNotifier(PayRequestTask task) {
        owner = task;
    }

    @Override
    public void run() {
    	LoadingDialog.dismissLoading();
        ToastUtil.show("订单已完成不要重复发起请求");
    }
}
