package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

/**
 * Pull-to-refresh restarts at page 1; load-more moves to the next page. isRefresh records which
 * one started the load.
 */
class OrderListRefreshListener implements OnRefreshListener {
    final MessgeActivity activity;

    OrderListRefreshListener(MessgeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        activity.appendMode = true;
        activity.currentPage = 1;
        activity.loadMessages();

    }

    @Override
	public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        activity.appendMode = false;
        // pageNo is raised before the load; if the load fails, the failure path takes it back.
        activity.currentPage++;
        activity.loadMessages();

    }
}
