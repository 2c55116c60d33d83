package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Prints the invoice QR code of the order; PrintQrCodeTask disables this button afterwards.
 */
class ExtraTwoClickListener implements View.OnClickListener {
    final OrderInfoActivity orderActivity;

    ExtraTwoClickListener(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown before the task starts. The print then runs on the shared executor,
        // off the UI thread.
        LoadingDialog.showLoading(this.orderActivity);
        ThreadPoolManager.getExecutor().execute(new PrintQrCodeTask(this.orderActivity));
    }
}
