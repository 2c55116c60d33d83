/*
 * WebView client for WebViewActivity that keeps every navigation inside the same WebView and shows
 * a toast when a page fails to load. The page start and page finish callbacks do nothing.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.meltavan.xfb.pay.util.ToastUtil;

public class CustomWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps link clicks inside this WebView instead of
        // passing them to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The toast shows the WebView's own error description after a fixed prefix.
        ToastUtil.show("Oh no! " + description);
    }
}
