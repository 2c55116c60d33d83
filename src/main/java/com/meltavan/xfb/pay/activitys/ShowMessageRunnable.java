/*
 * Wraps a ToastUtil toast of the given text in a Runnable, so it can be posted and shown later,
 * for example through runOnUiThread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.ToastUtil;

class ShowMessageRunnable implements Runnable {
    final BaseActivity activity;
    final String text;

    ShowMessageRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtil.show(text);
    }
}
