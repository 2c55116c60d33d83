/*
 * WebView client for the web activity. It lets the WebView load every URL itself and turns
 * JavaScript on both when a page starts and when it finishes. After each page loads it asks the
 * activity to bind the feedback close hook, and on a load error it closes the loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.LoadingDialog;

@SuppressLint("SetJavaScriptEnabled")
public class WebPageClient extends WebViewClient {


    final WebActivity webActivity;

    public WebPageClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false keeps every navigation inside this WebView instead of passing it to
        // another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 设置WebView属性，能够执行Javascript脚本
        view.getSettings().setJavaScriptEnabled(true);
        Logger.debug("onPageFinished");
        super.onPageFinished(view, url);
         // This runs after every finished page, so the hook is bound again for each new page.
         webActivity.bindFeedbackClose();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 设置WebView属性，能够执行Javascript脚本
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
        Logger.debug("onPageStarted");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Dismissed before the default error handling, so the loading dialog does not stay up over
        // a failed page.
        LoadingDialog.dismissLoading();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
