/*
 * Holds a reference to a WebViewActivity and has no behaviour of its own.
 */
package com.meltavan.xfb.pay.activitys;

class WebViewActivityRef {
    final WebViewActivity activity;

    WebViewActivityRef(WebViewActivity activity) {
        this.activity = activity;
    }


}
