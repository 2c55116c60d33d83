package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class OnlineOrderRefreshListener implements OnRefreshListener {

    final OnlineOrderFragment fragment;

    OnlineOrderRefreshListener(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Logger.debug("==================onRefresh==================");
        fragment.isRefresh = true;
        // A refresh restarts from page 1; isRefresh tells the loader to replace the list.
        fragment.pageNo = 1;
        fragment.loadOrders();
    }

    @Override
    public void onLoadMore() {
        Logger.debug("==================onLoadMore==================");
        fragment.isRefresh = false;
        // The page number is advanced before loading; if the load fails, the failure path takes it
        // back.
        fragment.pageNo++;
        fragment.loadOrders();
    }
}
