/*
 * Click listener that holds the order-info activity and hands every click to that activity's back
 * handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class OrderInfoBackListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    OrderInfoBackListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // The back button behaves like the system back key.
        this.orderActivity.onBackPressed();
    }
}
