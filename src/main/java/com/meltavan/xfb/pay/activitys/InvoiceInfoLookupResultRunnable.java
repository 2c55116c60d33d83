/*
 * Runs on the UI thread after an invoice lookup finishes. It closes the loading dialog and reads
 * the reply left in the activity's payOrder. On code "0" it prefills the form's address, phone,
 * bank name and bank account fields; otherwise it shows a query-failed toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.Toast;

import com.meltavan.xfb.pay.R;
import java.util.HashMap;

import com.meltavan.xfb.pay.view.LoadingDialog;

class InvoiceInfoLookupResultRunnable implements Runnable {
    final InvoiceInfoLookupTask lookupTask;

    InvoiceInfoLookupResultRunnable(InvoiceInfoLookupTask task) {
        this.lookupTask = task;
    }

    @Override
    public void run() {
        // The dialog is closed before the check, so it goes away on both the success and the
        // failure path.
        LoadingDialog.dismissLoading();
        if(this.lookupTask.invoiceActivity.payOrder != null && this.lookupTask.invoiceActivity.payOrder.getData()
                .containsKey("code") && this.lookupTask.invoiceActivity.payOrder.getData().get("code").equals("0")) {
            // Only the first trade record is read. A key missing from this map leaves that field's
            // current text untouched.
            HashMap map = (HashMap) this.lookupTask.invoiceActivity.payOrder.getTrades().get(0);
            if(map.containsKey("invKpAddress")) {
                this.lookupTask.invoiceActivity.addressEdit.setText((CharSequence) map.get("invKpAddress"));
            }

            if(map.containsKey("invKpPhone")) {
                this.lookupTask.invoiceActivity.phoneEdit.setText((CharSequence) map.get("invKpPhone"));
            }

            if(map.containsKey("invBuyerBank")) {
                this.lookupTask.invoiceActivity.bankNameEdit.setText((CharSequence) map.get("invBuyerBank"));
            }

            if(map.containsKey("invBuyerBankAccount")) {
                this.lookupTask.invoiceActivity.bankAccountEdit.setText((CharSequence) map.get("invBuyerBankAccount"));
            }

        }
        else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.lookupTask.invoiceActivity, this.lookupTask.invoiceActivity.getString(R.string.invoice_query_failed), 0).show();
        }
    }
}
