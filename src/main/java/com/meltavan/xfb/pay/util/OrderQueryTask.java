/*
 * Runs as a background job that submits a payment record through PayApi and reports the outcome
 * with toasts. A flag of "00" with OrderStatus "1" marks the session as uploaded, while other
 * statuses show ErrorInfo when it is present. The loading dialog is dismissed in every outcome,
 * including a PayException, which is only logged.
 */
package com.meltavan.xfb.pay.util;

import java.util.HashMap;

import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

final class OrderQueryTask implements Runnable {
    final String cashierId;
    final String terminalId;
    final InvoiceModel transInfo;
    final ExtraParams payRecord;


    OrderQueryTask(String cashierid, String terminalId,
                   InvoiceModel transInfo, ExtraParams payRecord) {
        this.cashierId = cashierid;
        this.terminalId = terminalId;
        this.transInfo = transInfo;
        this.payRecord = payRecord;
    }


    @Override
    public void run() {
        try {
            XmlDataModel xdm = PayApi.getInstance().paySubmit(cashierId,
                    terminalId, transInfo, payRecord);
            HashMap<String, String> data = xdm.getData();
            if (xdm.getFlag().equals("00")) {
                String state = data.get("OrderStatus");
                // OrderStatus must be present whenever the flag is "00", because a null value here
                // would throw.
                if (state.equals("1")) {
                    ToastUtil.show("交易回传A8");
                    SessionManager.getInstance().setUploaded(true);
                } else {
                    if (data.containsKey("ErrorInfo")) {
                        ToastUtil.show("交易回传A8失败:" + data.get("ErrorInfo"));
                    }
                }
            }
        } catch (PayException e) {
            // The user sees no message on failure, and the finally block still dismisses the
            // loading dialog.
            e.printStackTrace();
            return;
        } finally {
            LoadingDialog.dismissLoading();
        }
    }

}
