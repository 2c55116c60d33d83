/*
 * Drives paging of the cashier statement list: a refresh restarts at page 1 and a load-more asks
 * for the next page, and both reload with the activity's stored date flag, store code and date
 * range.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class CashierRefreshListener implements OnRefreshListener {
    final IncomeStatementCashierActivity activity;

    CashierRefreshListener(IncomeStatementCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //刷新
        Logger.debug("==================onRefresh==================");
        activity.isRefresh = true;
        activity.pageIndex = 1;
        activity.loadCashierList(activity.dateFlag, activity.storeCode, activity.startDate, activity.endDate);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        Logger.debug("==================onLoadMore==================");
        activity.isRefresh = false;
        // The page goes up before the request is made; LoadCashierListTask takes it back if the
        // load throws.
        activity.pageIndex += 1;
        activity.loadCashierList(activity.dateFlag, activity.storeCode, activity.startDate, activity.endDate);
    }
}
