/*
 * Forwards a tap to the order activity's refreshOrder; apart from the activity reference, the
 * listener keeps no state.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RefreshOrderClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    RefreshOrderClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.orderActivity.refreshOrder();
    }
}
