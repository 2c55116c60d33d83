/*
 * Drives paging for the table list: a refresh sets isRefresh and restarts at page 1, a load-more
 * clears isRefresh and advances the page, and both then call loadData6.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class TableListRefreshListener implements OnRefreshListener {

    final TableListActivity tableListActivity;

    TableListRefreshListener(TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void onRefresh() {
        Logger.info("==================onRefresh==================");
        tableListActivity.isRefresh = true;
        tableListActivity.pageIndex = 1;
        tableListActivity.loadData6();
    }

    @Override
    public void onLoadMore() {
        Logger.info("==================onLoadMore==================");
        tableListActivity.isRefresh = false;
        // Incremented before loading, so starting from page 1 the next load-more requests page 2.
        tableListActivity.pageIndex++;
        tableListActivity.loadData6();

    }
}
