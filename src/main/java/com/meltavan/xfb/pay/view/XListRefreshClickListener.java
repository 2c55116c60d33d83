/*
 * Click handler that asks its XListView to start loading more, whatever view was clicked.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

class XListRefreshClickListener implements View.OnClickListener {
    final XListView listView;

    XListRefreshClickListener(XListView view) {
        this.listView = view;
    }

    @Override
    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
