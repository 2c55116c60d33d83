/*
 * Object whose closeWindow page JavaScript can call: it opens the feedback screen and then
 * finishes the web activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.JavascriptInterface;

class WebActivityHolder {


    final WebActivity webActivity;

    WebActivityHolder(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    /**
     * 页面上的反馈按钮（fankui）：关闭网页，转到意见反馈
     */
    @JavascriptInterface
    public void closeWindow() {
        webActivity.openActivity(AdviseBackActivity.class);
        webActivity.finish();
    }
}
