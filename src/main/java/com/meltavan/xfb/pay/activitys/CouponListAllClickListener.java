/*
 * Switches the coupon list to the available tab and refills couponList with five PayResult entries
 * carrying fixed values, all marked successful. It then sets a fresh ResultAdapter on the list
 * view.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.adapter.ResultAdapter;
import com.meltavan.xfb.pay.model.PayResult;

class CouponListAllClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListAllClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.change(activity.availableTab);
        // Clearing first keeps repeated taps from stacking entries, so the list always ends with
        // exactly five.
        activity.couponList.clear();
        for (int i = 0; i < 5; i++) {
            PayResult result = new PayResult();
            result.setTransactionId("100");
            result.setTradeNo("2015-5-5");
            result.setRemark("10");
            result.setPayTime("90");
            result.setSuccess(true);
            activity.couponList.add(result);
        }
        activity.couponAdapter = new ResultAdapter(activity,
                activity.couponList);
        activity.couponListView.setAdapter(activity.couponAdapter);
    }
}
