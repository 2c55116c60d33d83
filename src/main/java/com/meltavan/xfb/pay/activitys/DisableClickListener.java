/*
 * Forwards a tap to the order activity's launchPosRefund with false, the counterpart of
 * EnableClickListener, which passes true.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class DisableClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    DisableClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.orderActivity.launchPosRefund(false);
    }
}
