/*
 * Drives paging of the income list: a refresh restarts at page 1 and a load-more moves to the next
 * page, and both reload with the activity's date flag, creator, pay type, store code and date
 * range.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class IncomeListRefreshListener implements OnRefreshListener {
    final IncomeListActivity activity;

    IncomeListRefreshListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //刷新
        Logger.debug("==================onRefresh==================");
        // isRefresh makes LoadIncomeListTask post message 1 instead of 2, and it stops
        // IncomeListErrorTask from taking a page back.
        activity.isRefresh = true;
        activity.pageIndex = 1;
        activity.loadList(activity.dateFlag, activity.creator,
                activity.payType, activity.storeCode, activity.startDate, activity.endDate);
    }

    @Override
    public void onLoadMore() {
        //加载更多
        Logger.debug("==================onLoadMore==================");
        activity.isRefresh = false;
        // Load more asks for the next page, e.g. page 3 after page 2. IncomeListErrorTask takes it
        // back if that request fails.
        activity.pageIndex += 1;
        activity.loadList(activity.dateFlag, activity.creator,
                activity.payType, activity.storeCode, activity.startDate, activity.endDate);
    }
}
