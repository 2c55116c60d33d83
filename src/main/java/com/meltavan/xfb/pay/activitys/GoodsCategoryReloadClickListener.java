/*
 * Handler for the right title-bar button, installed by GoodsCategoryWebChromeClient. It runs the
 * page function named by backJsFunction, so a name f becomes the URL javascript:f().
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GoodsCategoryReloadClickListener implements View.OnClickListener {

    final GoodsCategoryWebChromeClient chromeClient;

    GoodsCategoryReloadClickListener(GoodsCategoryWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        chromeClient.activity.webView.loadUrl("javascript:" + chromeClient.activity.backJsFunction + "()");
    }

}
