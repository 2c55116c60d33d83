/*
 * Title listener for PayWebViewActivity. Each page title received is shown in the title bar and
 * added to the activity's history. File chooser requests are left unhandled: openFileChooser is
 * empty and onShowFileChooser returns false.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavan.xfb.pay.view.OnWebTitleListener;

class PayWebChromeClient implements OnWebTitleListener {
    final PayWebViewActivity webActivity;

    PayWebChromeClient(PayWebViewActivity payWebViewActivity) {
        this.webActivity = payWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.webActivity.titleBar.setTitleText(title);
        this.webActivity.history.add(title);
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
