/*
 * Worker-thread step of invoice submission started from InvoiceSubmitClickListener. It sends the
 * order id, invoice type, tax number, company, address, phone, bank name and bank account held on
 * the listener's InvoiceActivity, and stores the reply in payOrder. InvoiceSubmitResultRunnable
 * runs on the UI thread only when both the reply and its data are non-null.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class InvoiceSubmitTask implements Runnable {
    final InvoiceSubmitClickListener submitClickListener;

    InvoiceSubmitTask(InvoiceSubmitClickListener clickListener) {
        this.submitClickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            this.submitClickListener.invoiceActivity.payOrder = this.submitClickListener.invoiceActivity.payService.appInvoice(this.submitClickListener.invoiceActivity.orderId, this.submitClickListener.invoiceActivity.invoiceType, this.submitClickListener.invoiceActivity.taxNum, this.submitClickListener.invoiceActivity.companyName, this.submitClickListener.invoiceActivity.address, this.submitClickListener.invoiceActivity.phone, this.submitClickListener.invoiceActivity.bankName, this.submitClickListener.invoiceActivity.bankAccount);
            // A null reply or null data returns silently, and nothing is posted to the UI thread
            // from this task.
            if(this.submitClickListener.invoiceActivity.payOrder == null || this.submitClickListener.invoiceActivity.payOrder.getData() == null) {
                return;
            }

            this.submitClickListener.invoiceActivity.runOnUiThread(new InvoiceSubmitResultRunnable(this));
        }
        catch(PayException e) {
            // Service errors go to the activity's handler, and no result runnable is posted.
            this.submitClickListener.invoiceActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
