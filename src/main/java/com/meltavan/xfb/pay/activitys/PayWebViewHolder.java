/*
 * Lets page script end the web payment activity through a JavaScript-callable method.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.JavascriptInterface;

class PayWebViewHolder {
    final PayWebViewActivity webActivity;

    PayWebViewHolder(PayWebViewActivity payWebViewActivity) {
        webActivity = payWebViewActivity;
    }

    /**
     * 页面上的关闭按钮（closeme）：关闭网页
     */
    @JavascriptInterface
    public void closeWindow() {
        // The result is set before finish so the calling activity receives code 200.
        webActivity.setResult(200);
        webActivity.finish();
    }
}
