/*
 * Uses the webView and url fields of ShopMarketActivity and hands the history clearing to
 * ShopMarketClearHistoryTask.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * 返回商城首页，并在稍后清除浏览历史
 */
class ShopMarketBackClickListener implements View.OnClickListener {

    final ShopMarketActivity activity;

    ShopMarketBackClickListener(ShopMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the web view is null or cannot go back, so the button does nothing
        // on the first page.
        if (null != activity.webView && activity.webView.canGoBack()) {
            activity.webView.loadUrl(activity.url);
            activity.webView.postDelayed(new ShopMarketClearHistoryTask(this), 1000);
        }
    }
}
