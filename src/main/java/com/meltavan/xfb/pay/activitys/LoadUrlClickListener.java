/*
 * Loads the URL typed into the activity's input field into its WebView, or shows a toast asking
 * for a URL when the field is empty.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

/**
 * 点击加载按钮
 */
class LoadUrlClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    LoadUrlClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String url = activity.urlInput.getText().toString();
        if (url != null && !"".equals(url)) {
            // A URL without an http: or file: prefix is only logged; it is still passed to loadUrl
            // unchanged.
            if (!url.startsWith("http:") && !url.startsWith("file:")) {
                Logger.debug("url==============" + url);
            }
            activity.mWebView.loadUrl(url);
        } else {
            ToastUtil.show("请输入URL");
        }
    }
}
