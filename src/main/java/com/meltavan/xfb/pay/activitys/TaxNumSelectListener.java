/*
 * Handles a pick from the tax number list dialog, where which indexes both taxNumNames and
 * taxNumResults, so the two lists must share one order. Either way the list is hidden, and the
 * chosen name and its "enTaxNum" value are copied into the form. When the normal radio is not
 * checked, the entry's "enCode" is also passed to submitRequest.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class TaxNumSelectListener implements DialogInterface.OnClickListener {
    final TaxNumQueryResultRunnable queryResultRunnable;

    TaxNumSelectListener(TaxNumQueryResultRunnable runnable) {
        this.queryResultRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Normal invoice type: fill in the name and tax number only, with no request.
        if(this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.normalRadio.isChecked()) {
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.hideTaxNumList();
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.nameEdit.setText(this.queryResultRunnable
                    .queryTask.queryClickListener.invoiceActivity.taxNumNames.get(which));
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.taxNumEdit.setText(this.queryResultRunnable
                    .queryTask.queryClickListener.invoiceActivity.taxNumResults.get(which).get("enTaxNum"));
        }
        else {
            // Any other invoice type: fill in the same two fields, then submit using the chosen
            // entry's code.
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.hideTaxNumList();
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.nameEdit.setText(this.queryResultRunnable
                    .queryTask.queryClickListener.invoiceActivity.taxNumNames.get(which));
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.taxNumEdit.setText(this.queryResultRunnable
                    .queryTask.queryClickListener.invoiceActivity.taxNumResults.get(which).get("enTaxNum"));
            // Map.get gives null if the entry has no "enCode" key, and that null is what
            // submitRequest receives.
            String enCode = this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.taxNumResults.get(which)
                    .get("enCode");
            this.queryResultRunnable.queryTask.queryClickListener.invoiceActivity.submitRequest(enCode);
        }

    }
}
