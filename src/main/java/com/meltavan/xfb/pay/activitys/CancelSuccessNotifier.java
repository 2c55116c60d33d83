/*
 * UI-thread step that CancelOrderTask posts on flag "00". It shows a cancellation-succeeded toast
 * and changes no views.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;

class CancelSuccessNotifier implements Runnable {
    final CancelOrderTask owner;
    CancelSuccessNotifier(CancelOrderTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show("取消成功");
    }
}
