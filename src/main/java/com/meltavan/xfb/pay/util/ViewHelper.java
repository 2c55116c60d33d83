package com.meltavan.xfb.pay.util;

import android.view.View;

public class ViewHelper {

    /**
     * 页面根布局拦截点击，叠加显示的 Fragment 不会把点击传给下面的页面
     */
    public static void applyStyle(View rootView) {
        if (rootView != null) {
            // A clickable root consumes the touches its children don't take.
            rootView.setClickable(true);
        }
    }
}
