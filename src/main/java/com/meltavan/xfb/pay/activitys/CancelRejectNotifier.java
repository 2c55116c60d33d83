/*
 * UI-thread step that CancelOrderTask posts on flag "228". It shows a toast saying the order
 * cannot be cancelled.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;

class CancelRejectNotifier implements Runnable {
    final CancelOrderTask owner;
    CancelRejectNotifier(CancelOrderTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show("不可取消");
    }
}
