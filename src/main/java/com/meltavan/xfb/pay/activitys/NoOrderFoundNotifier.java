/*
 * UI-thread step that OrderLoadTask posts on flag "022". It closes the loading dialog, shows a
 * no-data toast and leaves the detail views unfilled.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class NoOrderFoundNotifier implements Runnable {
    final OrderLoadTask owner;
    NoOrderFoundNotifier(OrderLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    LoadingDialog.dismissLoading();
    ToastUtil.show("沒有找到对应数据");
}
}
