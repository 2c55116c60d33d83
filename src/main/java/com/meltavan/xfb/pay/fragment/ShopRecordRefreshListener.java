/*
 * Pull-to-refresh handler for shop orders. A refresh resets pageNo to 1 with canLoadMore true;
 * load-more increments pageNo with canLoadMore false. Both then call loadData4, and
 * ShopRecordLoadTask reads the flag to pick message 1 or 2.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class ShopRecordRefreshListener implements OnRefreshListener {
    final ShopRecordAllFragment fragment;

    ShopRecordRefreshListener(ShopRecordAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Logger.info("==================onRefresh==================");
        fragment.canLoadMore = true;
        fragment.pageNo = 1;
        fragment.loadData4();
    }


    @Override
    public void onLoadMore() {
        Logger.info("==================onLoadMore==================");
        fragment.canLoadMore = false;
        fragment.pageNo++;
        fragment.loadData4();
    }
}
