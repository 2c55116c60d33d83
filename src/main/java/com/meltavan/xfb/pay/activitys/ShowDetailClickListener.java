/*
 * On each tap, asks the order activity to query the refund state through queryRefundState; the
 * tapped view is ignored.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ShowDetailClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    ShowDetailClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.orderActivity.queryRefundState();
    }
}
