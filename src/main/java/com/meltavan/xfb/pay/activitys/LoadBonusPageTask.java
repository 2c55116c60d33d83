/*
 * Fetches one page of yesterday's dividend list using the activity's query type, page number and
 * page size. On success it sends message 1; on PayException it undoes a load-more page step.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoadBonusPageTask implements Runnable {
    final YesterdayBonusActivity activity;

    LoadBonusPageTask(YesterdayBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading = false;
        try {
            // The page number and page size are turned into strings by concatenation, so page 2
            // with size 10 becomes "2" and "10".
            activity.response = activity.payService.getYesterdayDividendList(activity.queryType, "" + activity.pageNo, "" + activity.pageSize);
            activity.sendHandlerMessage(1, null);
        } catch (PayException e) {
            // 加载失败时页码退回
            if (!activity.isRefresh && activity.pageNo > 1) {
                activity.pageNo--;
            }
            activity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
