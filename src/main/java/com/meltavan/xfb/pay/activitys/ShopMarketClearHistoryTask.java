/*
 * Delayed step of the shop back button that clears the web view's history, re-checking for null
 * because the field can change during the delay.
 */
package com.meltavan.xfb.pay.activitys;

class ShopMarketClearHistoryTask implements Runnable {

    final ShopMarketBackClickListener listener;
    ShopMarketClearHistoryTask(ShopMarketBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.webView != null) {
            listener.activity.webView.clearHistory();
        }
    }
}
