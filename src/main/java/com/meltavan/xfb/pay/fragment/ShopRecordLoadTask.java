/*
 * Loads one page of shop orders for fragment.status in the background. It calls
 * dataManager.getOrderList with empty strings for the two middle arguments and with page number
 * and size as strings. Message 1 follows a refresh and 2 a next-page load, per canLoadMore; errors
 * go to sendException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class ShopRecordLoadTask implements Runnable {
    final ShopRecordAllFragment fragment;

    ShopRecordLoadTask(ShopRecordAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.needReload = false;
        try {
            // A null status, or one that trims to "null" in any letter case, skips the request, so
            // no message is sent.
            if (fragment.status != null && !"null".equalsIgnoreCase(fragment.status.trim())) {
                fragment.response = fragment.dataManager.getOrderList(fragment.status, "", "", fragment.pageNo + "", fragment.pageSize + "");
                if (fragment.response != null) {
                    if (fragment.canLoadMore) {
                        fragment.sendMessage2(1, null);
                    } else {
                        fragment.sendMessage2(2, null);
                    }
                }
            }
        } catch (PayException e) {
            fragment.sendException(e);
        }
    }
}
