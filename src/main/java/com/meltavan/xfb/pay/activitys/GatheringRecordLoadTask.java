/*
 * Background job that fetches gathering records into the activity's response field. Type "0" uses
 * the merchant pay-info query over startDate to endDate. Any other type uses the paged query built
 * from page, pageSize and the query range. A non-null response posts handler message 1 after a
 * refresh or 2 after a load-more. GatheringRecordLoadDoneTask is then handed to the UI thread in
 * every case.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class GatheringRecordLoadTask implements Runnable {

    final GatheringRecordActivity activity;

    GatheringRecordLoadTask(GatheringRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshOnLoad = false;
        try {

            // With no account nothing is fetched, but the finally block still ends the refresh and
            // dismisses the loading dialog.
            if (activity.account != null) {
                activity.buildQuery();
                if ("0".equals(activity.type)) {
                    activity.response = activity.payService.queryMerchantPayInfo(activity.startDate, activity.endDate);
                } else {

                    Logger.info("pageNum ======================= >"+activity.page);
                    // The user name is sent only when userType is 12; otherwise null goes in its
                    // place.
                    String username = activity.userType == 12 ? PayManager.getInstance().getUser().getUserName() : null;
                    String deviceID = DeviceUtil.getIMEI(activity);
                    // 没有 IMEI 时改用 WiFi MAC 作为设备标识
                    if (StringUtil.isEmpty(deviceID)) {
                        deviceID = DeviceUtil.getWifiMac(activity);
                    }
                    activity.response = activity.payService.queryPayInfoNew(activity.pageSize, activity.page, activity.type, activity.queryStart, activity.queryEnd, activity.dateRange, username,
                            deviceID, activity.account.getCreatorRole(), activity.account.getUid(), activity.account.getUserType(), activity.account.getUuid(), "", "");


                }
                if (activity.response != null) {
                    Logger.info("isRefresh ======================= >"+activity.isRefresh );
                    if (activity.isRefresh) {
                        activity.sendHandlerMessage(1, null);
                    } else {
                        activity.sendHandlerMessage(2, null);
                    }
                }
            }
        } catch (PayException e) {
        	// 加载失败时页码退回
        	if (!activity.isRefresh && activity.page > 1) {
        		// Example: a load-more that moved page from 2 to 3 and then throws puts page back
        		// to 2; refreshes and page 1 stay as they are.
        		activity.page--;
        	}
        	activity.handleServiceException(e);
        } finally {
        	activity.runOnUiThread(new GatheringRecordLoadDoneTask(this));
        }
    }
}
