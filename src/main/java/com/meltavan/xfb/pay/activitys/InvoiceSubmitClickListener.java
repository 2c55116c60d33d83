/*
 * Handles the invoice form's submit button. It copies all six text fields onto the activity and
 * checks that the fields required for the chosen invoice kind are filled. It then sets invoiceType
 * and queues an InvoiceSubmitTask on the shared thread pool behind a loading dialog.
 * InvoiceSubmitResultRunnable later reads the reply back from the activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

class InvoiceSubmitClickListener implements View.OnClickListener {
    final InvoiceActivity invoiceActivity;

    InvoiceSubmitClickListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The values are stored on the activity before validation, so the fields hold the latest
        // input even when validation fails.
        this.invoiceActivity.companyName = this.invoiceActivity.nameEdit.getText().toString();
        this.invoiceActivity.taxNum = this.invoiceActivity.taxNumEdit.getText().toString();
        this.invoiceActivity.address = this.invoiceActivity.addressEdit.getText().toString();
        this.invoiceActivity.phone = this.invoiceActivity.phoneEdit.getText().toString();
        this.invoiceActivity.bankName = this.invoiceActivity.bankNameEdit.getText().toString();
        this.invoiceActivity.bankAccount = this.invoiceActivity.bankAccountEdit.getText().toString();
        // With the special-invoice box checked, all six fields must be non-empty. For example, a
        // filled name and tax number with an empty bank account still shows the incomplete-info
        // tip and returns without submitting.
        if(this.invoiceActivity.specialInvoiceCheck.isChecked()) {
            if(this.invoiceActivity.companyName == null || this.invoiceActivity.companyName.equals("") ||
                    this.invoiceActivity.taxNum == null || this.invoiceActivity.taxNum.equals("") ||
                    this.invoiceActivity.address == null || this.invoiceActivity.address.equals("") ||
                    this.invoiceActivity.phone == null || this.invoiceActivity.phone.equals("") ||
                    this.invoiceActivity.bankName == null || this.invoiceActivity.bankName.equals("") ||
                    this.invoiceActivity.bankAccount == null || this.invoiceActivity.bankAccount.equals("")) {
                this.invoiceActivity.showTip(this.invoiceActivity.getString(R.string.invoice_info_incomplete));
                return;
            }

            // "0" marks a special invoice, the same value InvoiceTypeListener sets for the special
            // radio button.
            this.invoiceActivity.invoiceType = "0";
        }
        else if(this.invoiceActivity.companyName == null || this.invoiceActivity.companyName.equals("") || this.invoiceActivity
                .taxNum == null || this.invoiceActivity.taxNum.equals("")) {
            this.invoiceActivity.showTip(this.invoiceActivity.getString(R.string.invoice_info_incomplete));
            return;
        }
        else {
            this.invoiceActivity.invoiceType = "1";
        }

        // The dialog is shown before the task is queued; InvoiceSubmitResultRunnable dismisses it
        // when the result arrives.
        LoadingDialog.showLoading(this.invoiceActivity);
        ThreadPoolManager.getExecutor().execute(new InvoiceSubmitTask(this));
    }
}
