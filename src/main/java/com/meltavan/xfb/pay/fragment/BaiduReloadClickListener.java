/*
 * Reload handler that cancels the fragment's countdown and starts a query right away, so the timer
 * does not also trigger one.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;

class BaiduReloadClickListener implements View.OnClickListener {

    final BaiduCashierFragment baiduFragment;

    BaiduReloadClickListener(BaiduCashierFragment fragment) {
        this.baiduFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        baiduFragment.countDownTimer.cancel();// 取消定时器
        Logger.debug("=================mQRCodeReload=================");
        baiduFragment.startQuery();
    }
}
