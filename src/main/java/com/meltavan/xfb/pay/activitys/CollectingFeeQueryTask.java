/*
 * Looks up an order by number through the activity's payService with the activity's type. The
 * reply's data map decides between opening the fee detail screen, showing the server's ErrorInfo,
 * or doing nothing, and the loading dialog is dismissed on the main thread afterwards.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.XmlDataModel;

import java.util.HashMap;

class CollectingFeeQueryTask implements Runnable {
    final CollectingFeeSubmitListener submitListener;
    final String orderNo;

    CollectingFeeQueryTask(CollectingFeeSubmitListener collectingFeeSubmitListener, String str) {
        this.submitListener = collectingFeeSubmitListener;
        this.orderNo = str;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dm = this.submitListener.activity.payService.queryOrderInfo(this.orderNo, this.submitListener.activity.type);
            HashMap<String, Object> data = dm.getData();
            // Only flag 00 proceeds; other flags end silently apart from the dialog dismissal.
            if (dm.getFlag().equals("00")) {
                // OrderStatus must be present and equal to 1 to open the detail screen; the parsed
                // invoice, the order number and the type go along as extras.
                if (data.containsKey("OrderStatus") && ((String) data.get("OrderStatus")).equals("1")) {
                    InvoiceModel invoice = InvoiceModel.parseInvoice(dm);
                    Intent t = new Intent(this.submitListener.activity, CollectingFeeDetailActivity.class);
                    t.putExtra("enterpriseOrder", invoice);
                    t.putExtra("enterpriseOrderNo", this.orderNo);
                    t.putExtra("type", this.submitListener.activity.type);
                    this.submitListener.activity.startActivity(t);
                } else if (data.containsKey("ErrorInfo")) {
                    this.submitListener.activity.showToast((CharSequence) data.get("ErrorInfo"), 0);
                }
            }
        } catch (PayException e) {
            // Failures are only printed, so the user sees the dialog close with no message.
            e.printStackTrace();
        } finally {
            this.submitListener.activity.runOnUiThread(new DismissCollectingFeeDialogRunnable(this));
        }
    }
}
