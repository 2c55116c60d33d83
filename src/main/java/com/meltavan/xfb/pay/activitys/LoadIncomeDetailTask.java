/*
 * Fetches one payment order by id off the UI thread and copies its fields onto the activity for
 * IncomeDetailShowTask to display. The result flag chooses the path: "00" fills and shows the
 * fields, "022" shows the not-found toast, and any other flag posts message 0.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;

class LoadIncomeDetailTask implements Runnable {
    final IncomeListDetailActivity activity;
    final String orderId;

    LoadIncomeDetailTask(IncomeListDetailActivity activity, String orderId) {

        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        try {
            activity.payOrder = activity.payService.getPayInfoDetail(orderId);
            if (activity.payOrder != null) {
                Logger.debug("aa=" + activity.payOrder.getFlag());
                String resultCode = activity.payOrder.getFlag();
                // "00" is success; "022" shows a not-found toast. Any other code only ends the
                // loading dialog, which the activity's handler dismisses on every message.
                if ("00".equals(resultCode)) {
                    // totalfee is the only field formatted, through StringUtil.formatAmount; the
                    // others are stored as raw strings from the data map. A missing key stores
                    // null, which the show task checks for imgurl and creator.
                    activity.totalFee = StringUtil.formatAmount((String) activity.payOrder.getData().get("totalfee"));
                    activity.orderIdValue = (String) activity.payOrder.getData().get("orderid");
                    activity.description = (String) activity.payOrder.getData().get("description");
                    activity.imageUrl = (String) activity.payOrder.getData().get("imgurl");
                    activity.addDate = (String) activity.payOrder.getData().get("adddate");
                    activity.storeName = (String) activity.payOrder.getData().get("storename");
                    activity.creatorName = (String) activity.payOrder.getData().get("creator");
                    activity.runOnUiThread(new IncomeDetailShowTask(this));
                } else if ("022".equals(resultCode)) {
                    activity.runOnUiThread(new IncomeDetailNotFoundTask(this));
                } else {
                    activity.sendHandlerMessage(0, null);
                }
            }
        } catch (PayException e) {
            // On a service error the activity handles the exception, and no UI task is posted from
            // here.
            activity.handleServiceException(e);
        }
    }
}
