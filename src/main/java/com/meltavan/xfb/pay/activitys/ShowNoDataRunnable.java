/*
 * UI-thread step for a balance reply with flag "022". It closes the loading dialog and shows a
 * fixed toast message.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class ShowNoDataRunnable implements Runnable {
    final LoadWealthTask task;

    ShowNoDataRunnable(LoadWealthTask task) {
        this.task = task;
    }

    @Override
	public void run() {
        LoadingDialog.dismissLoading();
        ToastUtil.show("\u6c92\u6709\u627e\u5230\u5bf9\u5e94\u6570\u636e");
    }
}
