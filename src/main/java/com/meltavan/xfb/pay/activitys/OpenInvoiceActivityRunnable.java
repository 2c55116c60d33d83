/*
 * Posted by CheckInvoiceTask once invoicing is allowed. Opens InvoiceActivity with the order id
 * under the "orderId" extra, using request code 1, which differs from the 2 that
 * OpenInvoiceRunnable uses.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;

class OpenInvoiceActivityRunnable implements Runnable {
    final CheckInvoiceTask checkTask;

    OpenInvoiceActivityRunnable(CheckInvoiceTask checkInvoiceTask) {
        this.checkTask = checkInvoiceTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.checkTask.orderActivity, InvoiceActivity.class);
        intent.putExtra("orderId", this.checkTask.orderActivity.orderId);
        this.checkTask.orderActivity.startActivityForResult(intent, 1);
    }
}
