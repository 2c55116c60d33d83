/*
 * Switches the coupon list to the unavailable tab and refills couponList with two fixed-value
 * PayResult entries marked unsuccessful. It then sets a fresh ResultAdapter on the list view.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.adapter.ResultAdapter;
import com.meltavan.xfb.pay.model.PayResult;

class CouponListSomeClickListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListSomeClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.change(activity.unavailableTab);
        // Cleared first, so repeated taps leave exactly two entries rather than adding more.
        activity.couponList.clear();
        for (int i = 0; i < 2; i++) {
            PayResult result = new PayResult();
            result.setTransactionId("100");
            result.setTradeNo("2015-5-5");
            result.setRemark("10");
            result.setPayTime("90");
            result.setSuccess(false);
            activity.couponList.add(result);
        }
        activity.couponAdapter = new ResultAdapter(activity,
                activity.couponList);
        activity.couponListView.setAdapter(activity.couponAdapter);
    }
}
