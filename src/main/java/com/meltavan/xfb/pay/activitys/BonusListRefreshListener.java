/*
 * Pull-to-refresh and load-more hooks for the bonus list. Both set the activity's refresh mode and
 * page number before loading, which lets LoadBonusPageTask roll the page back on failure.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class BonusListRefreshListener implements OnRefreshListener {
    final YesterdayBonusActivity activity;

    BonusListRefreshListener(YesterdayBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        activity.isRefresh = true;
        // A refresh always restarts at page 1, so the flag must be true here for the rollback rule
        // to skip it.
        activity.pageNo = 1;
        activity.loadBonusData();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        activity.isRefresh = false;
        // For example, page 3 becomes 4; if the request fails, LoadBonusPageTask restores 3.
        activity.pageNo++;
        activity.loadBonusData();
    }
}
