/*
 * Sets the paging state that DeviceListLoadTask reads, then calls loadDeviceList. A refresh sets
 * isRefresh and restarts at page 1, while load-more clears it and asks for the next page.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class DeviceListRefreshListener implements OnRefreshListener {
    final DeviceListActivity activity;

    DeviceListRefreshListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Logger.info("==================onRefresh==================");
        activity.isRefresh = true;
        activity.pageIndex = 1;
        activity.loadDeviceList();
    }

    @Override
    public void onLoadMore() {
        Logger.info("==================onLoadMore==================");
        activity.isRefresh = false;
        // Example: pageIndex 2 becomes 3 before loadDeviceList runs.
        activity.pageIndex++;
        activity.loadDeviceList();
    }
}
