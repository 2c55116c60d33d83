/*
 * Drives paging of the trade record list. A pull refresh resets the shared static page counter to
 * 1 and marks an initial load, while load more advances the counter before reloading.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class LoadMoreListener implements OnRefreshListener {
    final TradeRecordFragment fragment;

    LoadMoreListener(final TradeRecordFragment tradeRecordFragment) {
        this.fragment = tradeRecordFragment;
    }

    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        TradeRecordFragment.initialLoad = true;
        TradeRecordFragment.currentPage = 1;
        fragment.loadRecords();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        // Clearing initialLoad makes RecordLoadTask report the page with message 2 instead of 1.
        TradeRecordFragment.initialLoad = false;
        TradeRecordFragment.currentPage++;
        fragment.loadRecords();
    }
}
