/*
 * Submits a payment through the PayApi singleton with the order id, pay id, payType and options it
 * was built with, then reports the outcome by toast. A flag of "00" with OrderStatus "1" also
 * finishes the collecting-fee detail screen through ActivityCollector. The loading dialog is
 * closed on every path.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.HashMap;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class QueryPayResultTask implements Runnable {
    final OrderInfoActivity orderActivity;
    final ExtraParams payOptions;
    final String payId;
    final InvoiceModel payType;
    final String orderId;

    QueryPayResultTask(OrderInfoActivity orderInfoActivity, String orderId, String payId, InvoiceModel payType, ExtraParams payOptions) {
        this.orderActivity = orderInfoActivity;
        this.orderId = orderId;
        this.payId = payId;
        this.payType = payType;
        this.payOptions = payOptions;
    }

    @Override
    public void run() {
        try {
            XmlDataModel xmlData = PayApi.getInstance().paySubmit(this.orderId, this.payId, this.payType, this.payOptions);
            HashMap data = xmlData.getData();
            // A flag other than "00" shows nothing. With "00", an OrderStatus other than "1" shows
            // a toast only when the ErrorInfo key is present, and that toast carries its text.
            if (xmlData.getFlag().equals("00")) {
                if (((String) data.get("OrderStatus")).equals("1")) {
                    ToastUtil.showMessage("交易回传A8");
                    ActivityCollector.getInstance().finishActivity("CollectingFeeDetailActivity");
                } else if (data.containsKey("ErrorInfo")) {
                    ToastUtil.showMessage("交易回传A8失败:" + ((String) data.get("ErrorInfo")));
                }
            }
        } catch (PayException e) {
            // A PayException is only printed here and is not passed to any activity's
            // handleServiceException.
            e.printStackTrace();
        } finally {
            LoadingDialog.dismissLoading();
        }
    }
}
