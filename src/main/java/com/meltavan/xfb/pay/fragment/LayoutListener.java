/*
 * On each global layout pass, passes the scroll view's current vertical offset to the store
 * fragment's onScrollChanged, so a layout change is handled like a scroll to the same position.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StoreFragment fragment;

    LayoutListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.onScrollChanged(fragment.scrollView.getScrollY());
    }
}
