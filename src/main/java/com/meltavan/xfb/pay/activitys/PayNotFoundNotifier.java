/*
 * UI-thread step that PayRequestTask posts on flag "226". It closes the loading dialog and shows a
 * toast saying no matching successful payment was found.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class PayNotFoundNotifier implements Runnable {
    final PayRequestTask owner;
    PayNotFoundNotifier(PayRequestTask task){
        owner  = task;
    }

    @Override
    public void run() {
    	LoadingDialog.dismissLoading();
    	ToastUtil.show("没有找到对应交易成功的信息");
    }
}
