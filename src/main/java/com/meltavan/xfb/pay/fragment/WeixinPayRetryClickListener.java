/*
 * Retry button handler that asks the Weixin pay fragment to query the payment again on each click.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class WeixinPayRetryClickListener implements View.OnClickListener {
    final WeixinPayFragment weixinPayFragment;

    WeixinPayRetryClickListener(WeixinPayFragment fragment) {
        this.weixinPayFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        weixinPayFragment.queryPayment();
    }
}
