/*
 * Two callbacks: one to refresh content and one to load more of it.
 */
package com.meltavan.xfb.pay.view;

public interface OnRefreshListener {
    void onLoadMore();

    void onRefresh();
}
