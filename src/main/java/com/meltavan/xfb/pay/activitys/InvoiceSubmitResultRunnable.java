/*
 * Runs after an invoice submission. It closes the loading dialog and reads the code and message
 * from the activity's payOrder. On code "0" it reports success, returns an "invoice"="success"
 * extra to the caller and leaves the screen; any other code shows the server message.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.widget.Toast;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.LoadingDialog;

class InvoiceSubmitResultRunnable implements Runnable {
    final InvoiceSubmitTask submitTask;

    InvoiceSubmitResultRunnable(InvoiceSubmitTask task) {
        this.submitTask = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        String code = (String) this.submitTask.submitClickListener.invoiceActivity.payOrder.getData().get("code");
        String message = this.submitTask.submitClickListener.invoiceActivity.payOrder.getMsg();
        // A missing code counts as failure, so the server message is shown.
        if(code != null && code.equals("0")) {
            Toast.makeText(this.submitTask.submitClickListener.invoiceActivity, R.string.invoice_submit_success, 0).show();
            Intent intent = this.submitTask.submitClickListener.invoiceActivity.getIntent().putExtra("invoice", "success");
            // -1 is Activity.RESULT_OK. The result is set before onBackPressed so the caller
            // receives it when this screen closes.
            this.submitTask.submitClickListener.invoiceActivity.setResult(-1, intent);
            this.submitTask.submitClickListener.invoiceActivity.onBackPressed();
        }
        else {
            Toast.makeText(this.submitTask.submitClickListener.invoiceActivity, message, 0).show();
        }
    }
}
