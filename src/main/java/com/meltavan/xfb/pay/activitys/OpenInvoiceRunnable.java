/*
 * Runs on the UI thread after FetchInvoiceUrlTask. With a non-empty pendingText it opens
 * ElectronicInvoiceActivity with that URL under request code 2; otherwise it shows the service
 * message as a short toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.widget.Toast;

class OpenInvoiceRunnable implements Runnable {
    final FetchInvoiceUrlTask fetchTask;
    final String msg;

    OpenInvoiceRunnable(FetchInvoiceUrlTask fetchInvoiceUrlTask, String str) {
        this.fetchTask = fetchInvoiceUrlTask;
        this.msg = str;
    }

    @Override
    public void run() {
        // The choice rests on the activity field, which FetchInvoiceUrlTask sets only when the
        // fetched url is non-empty.
        if (this.fetchTask.orderActivity.pendingText == null || this.fetchTask.orderActivity.pendingText.length() <= 0) {
            Toast.makeText(this.fetchTask.orderActivity, this.msg.toString(), 0).show();
            return;
        }
        Intent intent = new Intent(this.fetchTask.orderActivity, ElectronicInvoiceActivity.class);
        intent.putExtra("url", this.fetchTask.orderActivity.pendingText);
        this.fetchTask.orderActivity.startActivityForResult(intent, 2);
    }
}
