/*
 * On click, runs the page's JavaScript function with the string argument "java_data" by loading a
 * javascript: URL into the activity's WebView.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebViewJsInvokeListener implements View.OnClickListener {


    final WebViewActivity webViewActivity;

    WebViewJsInvokeListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        //调用JavaScript中的invokedByJava()方法
        webViewActivity.mWebView.loadUrl("javascript:invokedByJava('java_data')");
    }
}
