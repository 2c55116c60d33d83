/*
 * Web callback for the shop page that copies each received page title into the activity's
 * titleText and appends it to titleHistory; both file-chooser hooks are inert, and
 * onShowFileChooser returns false.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavan.xfb.pay.view.OnWebTitleListener;

class ShopMarketWebChromeClient implements OnWebTitleListener {

    final ShopMarketActivity activity;

    ShopMarketWebChromeClient(ShopMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.titleText.setText(title);
        // A title is appended on every callback, so a title that repeats is stored again.
        activity.titleHistory.add(title);
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsgs) {

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
