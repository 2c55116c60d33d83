/*
 * Adds an onScrollView hook to the standard AbsListView scroll callbacks.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;
import android.widget.AbsListView;

public interface ListScrollListener extends AbsListView.OnScrollListener {

    void onScrollView(View view);
}
