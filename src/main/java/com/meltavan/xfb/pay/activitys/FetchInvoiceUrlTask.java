/*
 * Fetches the invoice URL for the current order from the pay service and stores a non-empty URL in
 * the activity's pendingText. It then posts OpenInvoiceRunnable, which either opens that URL or
 * toasts the reply message; a null reply shows a generic retry toast instead.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.util.Log;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class FetchInvoiceUrlTask implements Runnable {
    final OrderInfoActivity orderActivity;

    FetchInvoiceUrlTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            XmlDataModel h5Invoice = this.orderActivity.payService.getInvoiceAuthUrl(this.orderActivity.orderId);
            LoadingDialog.dismissLoading();
            if (h5Invoice != null) {
                String url = (String) h5Invoice.getData().get("url");
                String objData = h5Invoice.getMsg();
                Log.i("ywb", "H5Invoice-" + url);
                // An empty or null url leaves pendingText holding whatever it held before, and
                // OpenInvoiceRunnable picks its branch from that field rather than from this
                // reply.
                if (!TextUtils.isEmpty(url)) {
                    this.orderActivity.pendingText = url;
                }
                this.orderActivity.runOnUiThread(new OpenInvoiceRunnable(this, objData));
            } else {
                ToastUtil.show("数据错误,请重试");
            }
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
