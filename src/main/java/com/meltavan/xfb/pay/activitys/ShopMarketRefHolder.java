package com.meltavan.xfb.pay.activitys;

import android.webkit.JavascriptInterface;

/**
 * The page's window.windowInterface: its close buttons (name "closeme") close the shop as the title
 * bar's close button does.
 */
class ShopMarketRefHolder {
    final ShopMarketActivity activity;

    ShopMarketRefHolder(ShopMarketActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closeWindow() {
        activity.setResult(200);
        activity.finish();
    }
}
