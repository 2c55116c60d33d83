/*
 * Forwards a tap to the order activity's launchPosRefund with true, the counterpart of
 * DisableClickListener, which passes false.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class EnableClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    EnableClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.orderActivity.launchPosRefund(true);
    }
}
