/*
 * Connects the app's confirm dialog to a WebView JavaScript dialog result. The page's pending
 * dialog is confirmed or cancelled to match the user's choice.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.JsResult;
import com.meltavan.xfb.pay.view.ConfirmListener;

class JsConfirmCallback implements ConfirmListener {
    final WebViewActivity.MyWebChromeClient client;
    final JsResult result;

    JsConfirmCallback(WebViewActivity.MyWebChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onConfirm() {
        result.confirm();
    }

    @Override
    public void onCancel() {
        result.cancel();
    }
}
