package com.meltavan.xfb.pay.view;

import android.view.ViewTreeObserver;

/**
 * Reads the header's resting height once it has been laid out, then stops listening.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // The height is 0 until laid out, so it is read here.
        listView.headerHeight = listView.headerContent.getHeight();
        // Removed so later layouts don't overwrite the first value.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
