/*
 * Drives paging for the outstanding-amount list: pull-to-refresh restarts at page 1 and load-more
 * moves to the next page. Each sets firstLoad before calling loadData2.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class OutstandingRefreshListener implements OnRefreshListener {
    final OutstandingAmountActivity outstandingActivity;

    OutstandingRefreshListener(OutstandingAmountActivity outstandingAmountActivity) {
        this.outstandingActivity = outstandingAmountActivity;
    }

    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        this.outstandingActivity.firstLoad = true;
        this.outstandingActivity.pageIndex = 1;
        this.outstandingActivity.loadData2();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        this.outstandingActivity.firstLoad = false;
        OutstandingAmountActivity outstandingAmountActivity = this.outstandingActivity;
        // Incremented before the load: after pages 1 and 2, this asks for page 3, and
        // LoadOutstandingTask steps it back to 2 if that load fails.
        outstandingAmountActivity.pageIndex++;
        this.outstandingActivity.loadData2();
    }
}
