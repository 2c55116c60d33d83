/*
 * Forwards a tap to the order activity's queryInvoiceState; the tapped view itself is not used.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    PayClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.orderActivity.queryInvoiceState();
    }
}
