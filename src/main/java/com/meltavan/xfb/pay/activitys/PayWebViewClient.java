/*
 * WebView client for the payment page. It lets the WebView load http and https URLs itself and
 * hands every other scheme to an installed app as an Intent. After each page finishes loading, it
 * turns on JavaScript and asks the activity to inject its close handler.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meltavan.xfb.pay.util.Logger;

import java.net.URISyntaxException;

class PayWebViewClient extends WebViewClient {
    final PayWebViewActivity webActivity;

    PayWebViewClient(PayWebViewActivity payWebViewActivity) {
        this.webActivity = payWebViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("跳转的URL:" + url);
        // Non-web schemes are handed to an installed app instead of the WebView
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (!this.webActivity.canResolveIntent(this.webActivity, intent)) {
                    Toast.makeText(this.webActivity, "请安装客户端!", Toast.LENGTH_LONG).show();
                } else if (url.startsWith("intent://")) {
                    // Adding BROWSABLE and clearing the component and selector means only
                    // activities that accept browsable links can be launched, never an explicit
                    // target named in the URI.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                    this.webActivity.startActivity(intent);
                } else {
                    this.webActivity.startActivity(intent);
                }
            } catch (URISyntaxException e) {
                // A malformed URI is only logged; true is still returned, so the WebView does not
                // try to load it.
                e.printStackTrace();
            }
            return true;
        }
        // Returning false lets the WebView load http and https pages normally.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        this.webActivity.injectCloseHandler();
    }
}
