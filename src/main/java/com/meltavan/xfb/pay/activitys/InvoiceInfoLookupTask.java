/*
 * Worker-thread task that queries invoice info for the given number and stores it in the
 * activity's payOrder. It then hands display to InvoiceInfoLookupResultRunnable on the UI thread.
 * On a PayException the activity handles the error and nothing is posted.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class InvoiceInfoLookupTask implements Runnable {
    final InvoiceActivity invoiceActivity;
    final String invoiceNumber;

    InvoiceInfoLookupTask(InvoiceActivity activity, String number) {
        this.invoiceActivity = activity;
        this.invoiceNumber = number;
    }

    @Override
    public void run() {
        try {
            this.invoiceActivity.payOrder = this.invoiceActivity.payService.queryInvoiceInfo("code", this.invoiceNumber);
            this.invoiceActivity.runOnUiThread(new InvoiceInfoLookupResultRunnable(this));
        }
        catch(PayException e) {
            this.invoiceActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
