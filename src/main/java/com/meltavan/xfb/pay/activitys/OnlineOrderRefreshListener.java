/*
 * Turns the list's refresh and load-more callbacks into paging state on OnlineOrderActivity, then
 * calls loadOrders.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;

class OnlineOrderRefreshListener implements com.meltavan.xfb.pay.view.OnRefreshListener
{
    final OnlineOrderActivity activity;
    OnlineOrderRefreshListener(OnlineOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        // A refresh starts again at page 1 and allows more pages.
        activity.hasMore = true;
        activity.pageIndex = 1;
        activity.loadOrders();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        // Load-more clears hasMore and moves to the next page before loading; page 2 becomes page
        // 3, for example.
        activity.hasMore = false;
        activity.pageIndex = activity.pageIndex + 1;
        activity.loadOrders();
    }
}
