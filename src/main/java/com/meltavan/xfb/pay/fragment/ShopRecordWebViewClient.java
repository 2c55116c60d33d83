/*
 * Web view client for the shop record page. It logs and loads every requested URL in the same web
 * view, and after a page finishes it turns automatic image loading back on if it was off.
 */
package com.meltavan.xfb.pay.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavan.xfb.pay.util.Logger;

class ShopRecordWebViewClient extends WebViewClient {
    final ShopRecordFragment fragment;

    ShopRecordWebViewClient(ShopRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("跳转的URL:" + url);
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The check means the setter runs only while image loading is still off, so later finished
        // pages leave the setting alone.
        if (fragment.mWebView != null && !fragment.mWebView.getSettings().
                getLoadsImagesAutomatically()) {
            fragment.mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
