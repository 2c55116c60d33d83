/*
 * Sends clicks on the web page's back control to the held activity's onBackPressed.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebViewActivityBackListener implements View.OnClickListener {

    final WebViewActivity webViewActivity;

    WebViewActivityBackListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        webViewActivity.onBackPressed();
    }
}
