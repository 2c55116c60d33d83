/*
 * Opens OrderInfoActivity for the current PayManager order. It then resets that order, dismisses
 * the shared dialog, and finishes the scanning activity and any live CashierActivity.
 */
package com.meltavan.xfb.pay.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

/**
 * 查看订单详情
 */
final class OrderDetailClickListener implements View.OnClickListener {
    final Context context;


    OrderDetailClickListener(Context context) {
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // The id must be read here, before resetCurrentOrder clears the current order further
        // down.
        String orderid = PayManager.getInstance().getCurrentOrder()
                .getOrderid();


        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("orderid", orderid);

        context.startActivity(intent);
        PayManager.getInstance().resetCurrentOrder();
        DialogUtil.dismissDialog();
        // The context must be a CaptureQRCodeActivity; otherwise this cast throws after the new
        // activity has already been started.
        CaptureQRCodeActivity activity = (CaptureQRCodeActivity) context;
        activity.finish();
        if (CashierActivity.instance != null) {
            CashierActivity.instance.finish();
        }
    }

}
