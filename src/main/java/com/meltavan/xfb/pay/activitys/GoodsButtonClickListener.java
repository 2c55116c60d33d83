/*
 * Opens OrdersForGoodsActivity and passes the item count, the order total and the goods list as
 * the extras "goodsallnum", "goodsallcash" and "goodsall".
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class GoodsButtonClickListener implements View.OnClickListener
{
    final CashierState activity;
    GoodsButtonClickListener(CashierState activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrdersForGoodsActivity.class);
        intent.putExtra("goodsallnum", activity.amountValue);
        intent.putExtra("goodsallcash", activity.cashTotal);
        // goodsList is null before a load with trades has finished, so a null extra is sent in
        // that case.
        intent.putExtra("goodsall", activity.goodsList);
        activity.startActivity(intent);
    }
}
