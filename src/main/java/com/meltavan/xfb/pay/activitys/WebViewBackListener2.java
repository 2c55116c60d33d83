package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebViewBackListener2 implements View.OnClickListener {

    final WebViewActivity webViewActivity;

    WebViewBackListener2(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        // Routes the button through onBackPressed.
        webViewActivity.onBackPressed();
    }
}
