package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * Title bar "more" button: drops the order menu (取消订单) down from the button.
 */
class OrderMenuShowListener implements View.OnClickListener
{
    final CashierState activity;
    OrderMenuShowListener(CashierState activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // popupMenu is read at tap time, so it must be built before the first tap.
        activity.popupMenu.showAsDropDown(v);
    }
}
