package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Fetches the electronic invoice page of the order; FetchInvoiceUrlTask opens it.
 */
class InvoiceButtonClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    InvoiceButtonClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // Emptied before each fetch so nothing from an earlier request carries over.
        this.orderActivity.pendingText = "";
        LoadingDialog.showLoading(this.orderActivity);
        ThreadPoolManager.getExecutor().execute(new FetchInvoiceUrlTask(this.orderActivity));
    }
}
