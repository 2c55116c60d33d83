/*
 * Loads one page of online orders for the fragment's account on a background thread. A non-null
 * response is stored in fragment.response and announced with message 1 for a refresh or message 2
 * for load-more. OnlineOrderLoadFinishTask is posted to the UI thread whatever the outcome.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class OnlineOrderLoadTask implements Runnable {

    final OnlineOrderFragment fragment;

    OnlineOrderLoadTask(OnlineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshing = false;
        try {

            // With a null account no request is made, but the finish task still runs from finally.
            if (fragment.account != null) {
                fragment.response = fragment.dataManager.getOnlineOrderList(fragment.pageNo + ""
                        , fragment.pageSize + ""
                        , fragment.statusFilter
                        , fragment.account.getMerId());
                if (fragment.response != null) {
                    Logger.debug("isRefresh ======================= >" + fragment.isRefresh);
                    if (fragment.isRefresh) {
                        fragment.sendHandlerMessage(1, null);
                    } else {
                        fragment.sendHandlerMessage(2, null);
                    }
                }
            }
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!fragment.isRefresh && fragment.pageNo > 1) {
                // For example, if loading page 3 fails, pageNo goes back to 2; a failed refresh
                // leaves pageNo at 1.
                fragment.pageNo--;
            }
            // Error code 22 is sent to the handler as a message with that number; any other code
            // goes to handleServiceException.
            if (e.getErrorCode() == 22) {
                fragment.sendHandlerMessage(e.getErrorCode(), null);
            } else {
                fragment.handleServiceException(e);
            }
        } finally {
            fragment.activity.runOnUiThread(new OnlineOrderLoadFinishTask(this));
        }
    }
}
