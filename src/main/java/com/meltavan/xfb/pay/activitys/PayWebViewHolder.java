package com.meltavan.xfb.pay.activitys;

/**
 * Only keeps the activity reference; it has no behavior of its own.
 */
class PayWebViewHolder {
    final PayWebViewActivity webActivity;

    PayWebViewHolder(PayWebViewActivity payWebViewActivity) {
        webActivity = payWebViewActivity;
    }
}
