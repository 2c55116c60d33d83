/*
 * Background load of one page of the merchant's message list, using the activity's currentPage and
 * pageSize. On success the result is stored and message 1 is sent. On failure the page counter is
 * rolled back and a list state update is posted to the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class LoadMessageListTask implements Runnable {
    final MessgeActivity activity;

    LoadMessageListTask(MessgeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        // needReload is cleared before the request, whatever the outcome turns out to be.
        activity.needReload = false;
        try {
            activity.result = activity.payService.getMessageList(AppConfig.merchantId,
                    "" + activity.currentPage, "" + activity.pageSize);
            activity.sendHandlerMessage(1, null);

        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.appendMode && activity.currentPage > 1) {
                // This happens only when appendMode is false, which onLoadMore sets, and
                // currentPage is above 1. For example, a failed load of page 3 leaves currentPage
                // at 2.
                activity.currentPage--;
            }
            // error code 22 and other failures put the list footer into different states
            if (e.getErrorCode() == 22) {
                activity.runOnUiThread(new SetNetworkErrorRunnable(this));
            } else {
                activity.runOnUiThread(new SetLoadFailedRunnable(this));
            }
            // The exception still reaches the activity's error handling after the state view
            // update has been scheduled.
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
