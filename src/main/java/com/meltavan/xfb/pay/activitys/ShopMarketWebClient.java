/*
 * Keeps link navigation inside the same WebView and logs each target URL. Each time a page
 * finishes, it switches on JavaScript and binds the activity's close buttons.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.meltavan.xfb.pay.util.Logger;

class ShopMarketWebClient extends WebViewClient
{
    final ShopMarketActivity activity;

    ShopMarketWebClient(ShopMarketActivity shopmarketactivity)
    {
        super();
        activity = shopmarketactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        Logger.debug((new StringBuilder()).append("\u8DF3\u8F6C\u7684URL:").append(s).toString());
        webview.loadUrl(s);
        // Returning true tells the WebView that this client handled the load, which it did by
        // calling loadUrl above.
        return true;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        webview.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(webview, s);
        // The buttons are bound only while activity.webView is set.
        if(activity.webView != null)
            activity.bindCloseButtons();
    }
}
