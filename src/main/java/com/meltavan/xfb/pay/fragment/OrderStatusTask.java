/*
 * Runnable that submits a finished payment through dataManager.paySubmit and acts on the returned
 * order status. A flag of "00" with OrderStatus "1" shows a toast, clears the stored enterprise
 * order and finishes the activity registered as CollectingFeeDetailActivity. Any other status
 * shows the server's ErrorInfo when that key is present. A PayException is only printed, and the
 * loading dialog is dismissed whatever the outcome.
 */
package com.meltavan.xfb.pay.fragment;

import android.widget.Toast;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.manager.ActivityStackManager;
import com.meltavan.xfb.pay.manager.EnterpriseOrderManager;
import com.meltavan.xfb.pay.model.ApiResponse;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;

class OrderStatusTask implements Runnable {
    final String tradeNo;
    final String orderNo;
    final InvoiceModel request;
    final ExtraParams callback;
    final PaySuccessFragment fragment;

    OrderStatusTask(PaySuccessFragment fragment, String orderNo, String tradeNo,
                    InvoiceModel request, ExtraParams callback) {
        this.fragment = fragment;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = fragment.dataManager.paySubmit(orderNo, tradeNo, request, callback);
            HashMap params = response.getData();
            // Flags other than "00" show nothing; only the dismiss in the finally block runs.
            if (response.getFlag().equals("00")) {
                if (((String) params.get("OrderStatus")).equals("1")) {
                    fragment.activity.showToast("交易回传A8", Toast.LENGTH_SHORT);
                    Logger.info("clearEnterpriseOrderInfo");
                    EnterpriseOrderManager.getInstance().clearOrderInfo();

                    ActivityStackManager.getInstance().finishActivity("CollectingFeeDetailActivity");
                }else{
                    if (params.containsKey("ErrorInfo") ) {
                        fragment.activity.showToast("交易回传A8失败:" + ((String) params.get("ErrorInfo")), Toast.LENGTH_SHORT);
                    }
                }
            }
        } catch (PayException e) {
            e.printStackTrace();
        } finally {
            // Dismissing in finally keeps the loading dialog from staying up after a failed or
            // thrown submission.
            LoadingDialog.dismiss();
        }
    }
}
