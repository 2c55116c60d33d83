/*
 * Answers a tap with a fixed toast through ToastUtil only; it opens no screen and does not use the
 * order activity it holds.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.util.ToastUtil;

class ViewContractClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    ViewContractClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.show("查看签购单");
    }
}
