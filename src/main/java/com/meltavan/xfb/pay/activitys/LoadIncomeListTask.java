/*
 * Fetches one page of payment records off the UI thread and hands it to the activity with message
 * 1 on refresh or message 2 on load-more. tabType chooses the query: "1" passes an empty user id
 * to get all of the store's records, and any other non-empty value limits the results to the
 * logged-in user. Paging state is read from the activity. The refresh state ends on the UI thread
 * after either outcome, and IncomeListErrorTask also takes back the page of a failed load-more.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class LoadIncomeListTask implements Runnable {
    final IncomeListActivity activity;
    final String dateFlag;
    final String storeCode;
    final String creator;
    final String type;
    final String startDate;
    final String endDate;

    LoadIncomeListTask(IncomeListActivity activity, String dateFlag, String storeCode, String creator, String type, String startDate, String endDate) {
        this.activity = activity;
        this.dateFlag = dateFlag;
        this.storeCode = storeCode;
        this.creator = creator;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void run() {
        activity.showLoading = false;
        try {
            if (activity.user != null) {
                Logger.debug("pageNum ======================= >" + activity.pageIndex);

                if (StringUtil.isEmpty(DeviceUtil.getIMEI(activity))) {
                    DeviceUtil.getWifiMac(activity);
                }
                // An empty tabType runs no query, and dataModel keeps its previous value.
                if (!StringUtil.isEmpty(activity.tabType)) {
                    if ("1".equals(activity.tabType)) { //门店所有收单记录

                        activity.dataModel = activity.payService.queryPayInfoList(dateFlag,
                                "" + activity.pageIndex, "" + activity.pageSize, creator, type,
                                "", storeCode, startDate, endDate);
                    } else { //个人

                        activity.dataModel = activity.payService.queryPayInfoList(dateFlag,
                                "" + activity.pageIndex, "" + activity.pageSize, creator, type,
                                activity.user.getUid(), storeCode, startDate, endDate);
                    }
                }

                // Message 1 or 2 is posted only when there is a model; the update task runs either
                // way.
                if (activity.dataModel != null) {
                    Logger.debug("isRefresh ======================= >" + activity.isRefresh);
                    if (activity.isRefresh) {
                        activity.sendHandlerMessage(1, null);
                    } else {
                        activity.sendHandlerMessage(2, null);
                    }
                }
            }
            activity.runOnUiThread(new IncomeListUpdateTask(this));
        } catch (PayException e) {
            // Unlike the cashier task, the page is taken back in IncomeListErrorTask on the UI
            // thread, not here.
            activity.handleServiceException(e);
            activity.runOnUiThread(new IncomeListErrorTask(this));
        }
    }
}
