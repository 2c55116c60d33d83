/*
 * Web view client for the agreement page. It shows the shared loading dialog when a page starts
 * loading and dismisses it when the page finishes. Each event is then passed on to the default
 * WebViewClient behaviour.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavan.xfb.pay.view.LoadingDialog;

class AgreementWebViewClient extends WebViewClient {

    final AgreementActivity activity;

    AgreementWebViewClient(AgreementActivity context) {
        activity = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LoadingDialog.showLoading(activity);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        //关闭加载对话框
        LoadingDialog.dismissLoading();
        super.onPageFinished(view, url);
    }
}
