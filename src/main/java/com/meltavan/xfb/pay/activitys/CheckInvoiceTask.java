/*
 * Asks the pay service whether an invoice can be issued for the order. When the reply's data
 * carries code "0", it opens InvoiceActivity on the UI thread; otherwise it shows the reply
 * message as a toast.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.view.LoadingDialog;

class CheckInvoiceTask implements Runnable {
    final OrderInfoActivity orderActivity;

    CheckInvoiceTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            this.orderActivity.response = this.orderActivity.payService.canAppInvoice();
            LoadingDialog.dismissLoading();
            // A null reply, a null data map or a missing "code" key ends the task silently, after
            // the loading dialog has been closed.
            if (this.orderActivity.response != null && this.orderActivity.response.getData() != null && this.orderActivity.response.getData().get("code") != null) {
                if (((String) this.orderActivity.response.getData().get("code")).equals("0")) {
                    this.orderActivity.runOnUiThread(new OpenInvoiceActivityRunnable(this));
                    return;
                }
                String objData = this.orderActivity.response.getMsg();
                this.orderActivity.showToast(objData, 0);
            }
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
