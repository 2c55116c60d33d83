/*
 * Drives paging of the cashier list: pull-to-refresh restarts at page 1 and load-more advances one
 * page, each then asking the activity to refreshList.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class CashierListRefreshListener implements OnRefreshListener {
    final CashierListActivity activity;

    CashierListRefreshListener(CashierListActivity cashierListActivity) {
        this.activity = cashierListActivity;
    }

    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        // firstLoad is true only for a refresh and false for load-more, so refreshList can tell
        // the two apart.
        this.activity.firstLoad = true;
        this.activity.page = 1;
        this.activity.refreshList();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        this.activity.firstLoad = false;
        CashierListActivity cashierListActivity = this.activity;
        // Example: after pages 1 and 2 are shown, page becomes 3 before the fetch.
        cashierListActivity.page++;
        this.activity.refreshList();
    }
}
