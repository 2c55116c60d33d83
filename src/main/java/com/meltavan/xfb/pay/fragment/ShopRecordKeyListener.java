/*
 * Key handler for the web view. A back key-down while the web view has history goes back one page
 * and consumes the event. Every other key, key-up, or back with no history returns false, so
 * normal handling applies.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.KeyEvent;
import android.view.View;

class ShopRecordKeyListener implements View.OnKeyListener {
    final ShopRecordFragment fragment;

    ShopRecordKeyListener(ShopRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && this.fragment.mWebView.canGoBack()) {
                //表示按返回键
                this.fragment.mWebView.goBack(); //后退
                return true;
            }
        }
        return false;
    }
}
