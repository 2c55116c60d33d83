/*
 * Runs after a tax-number query and closes the loading dialog. On a success code it keeps the
 * returned trades as taxNumResults, turns them into names with getXmsbmArray and lists the names
 * in a dialog whose picks go to TaxNumSelectListener. A failed reply shows a query-failed toast,
 * and an empty result shows a no-tax-number toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.AlertDialog;
import android.widget.Toast;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.LoadingDialog;

class TaxNumQueryResultRunnable implements Runnable {
    final TaxNumQueryTask queryTask;

    TaxNumQueryResultRunnable(TaxNumQueryTask task) {
        this.queryTask = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
        if(this.queryTask.queryClickListener.invoiceActivity.payOrder != null && this.queryTask.queryClickListener.invoiceActivity
                .payOrder.getData().containsKey("code") && ((String) this.queryTask.queryClickListener.invoiceActivity.payOrder
                .getData().get("code")).equals("0")) {
            // The raw trades are kept on the activity next to the display names built from them.
            this.queryTask.queryClickListener.invoiceActivity.taxNumResults = this.queryTask.queryClickListener
                    .invoiceActivity.payOrder.getTrades();
            // A null list and an empty list both count as no results, and no dialog is shown.
            if(this.queryTask.queryClickListener.invoiceActivity.taxNumResults == null || this.queryTask
                    .queryClickListener.invoiceActivity.taxNumResults.size() <= 0) {
                Toast.makeText(this.queryTask.queryClickListener.invoiceActivity, R.string.invoice_tax_num_empty, 0).show();
            }
            else {
                // The shared name list is cleared before refilling so names from an earlier query
                // do not pile up in the dialog.
                this.queryTask.queryClickListener.invoiceActivity.taxNumNames.clear();
                this.queryTask.queryClickListener.invoiceActivity.taxNumNames.addAll(this.queryTask.queryClickListener
                        .invoiceActivity.getXmsbmArray(this.queryTask.queryClickListener.invoiceActivity
                        .taxNumResults));
                // setItems needs an array. The zero-length argument lets toArray allocate one of
                // the right size.
                CharSequence[] taxNumItems = this.queryTask.queryClickListener.invoiceActivity.taxNumNames.toArray
                        (new CharSequence[0]);
                AlertDialog.Builder listBuilder = new AlertDialog.Builder(this.queryTask.queryClickListener
                        .invoiceActivity);
                // The listener receives this runnable, which links it to the query task and,
                // through that, the activity.
                listBuilder.setTitle(R.string.invoice_select_tax_num).setItems(taxNumItems, new TaxNumSelectListener(this));
                listBuilder.create().show();
            }
        }
        else {
            Toast.makeText(this.queryTask.queryClickListener.invoiceActivity, R.string.invoice_query_failed, 0).show();
        }

    }
}
