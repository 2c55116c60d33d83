/*
 * Sets the paging flags that the collection code load task reads, then calls refreshList. A
 * refresh restarts at page 1 with refreshOnStart set, while load-more advances pageIndex by one
 * with it cleared.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class CollectionCodeRefreshListener implements OnRefreshListener {
    final CollectionCodeDetailActivity activity;

    CollectionCodeRefreshListener(CollectionCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Cleared so that the load task skips its refresh-done task for these gestures.
        activity.showLoading = false;
        Logger.info("==================onRefresh==================");
        activity.refreshOnStart = true;
        activity.pageIndex = 1;
        activity.refreshList();
    }

    @Override
    public void onLoadMore() {
        Logger.info("==================onLoadMore==================");
        activity.showLoading = false;
        activity.refreshOnStart = false;
        activity.pageIndex++;
        activity.refreshList();
    }
}
