/*
 * Pull-to-refresh and load-more hooks for the store list: both clear needsReload, then refresh
 * resets to page 1 and load-more advances pageIndex before loadData runs.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class StoreListRefreshListener implements OnRefreshListener {

    final StoreListActivity activity;

    StoreListRefreshListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.needsReload = false;
        Logger.debug("==================onRefresh==================");
        activity.isRefresh = true;
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        activity.needsReload = false;
        activity.isRefresh = false;
        // From page 2 this requests page 3, and StoreListLoadTask moves it back to 2 if that load
        // fails.
        activity.pageIndex++;
        activity.loadData();
    }
}
