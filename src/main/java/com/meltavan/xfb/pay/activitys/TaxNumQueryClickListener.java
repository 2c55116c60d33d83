/*
 * Starts a company lookup for the invoice. It reads the name box, strips spaces and saves the
 * result as companyName; if anything is left, it shows loading and runs TaxNumQueryTask on the
 * shared thread pool.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

class TaxNumQueryClickListener implements View.OnClickListener {
    final InvoiceActivity invoiceActivity;

    TaxNumQueryClickListener(InvoiceActivity activity) {
        this.invoiceActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.invoiceActivity.companyName = this.invoiceActivity.nameEdit.getText().toString();
        // trim drops whitespace at both ends and replace removes every remaining space, so " Acme
        // Co " becomes "AcmeCo". A name of only spaces ends up empty, and no query starts.
        this.invoiceActivity.companyName = this.invoiceActivity.companyName.trim().replace(" ", "");
        if(!this.invoiceActivity.companyName.equals("")) {
            LoadingDialog.showLoading(this.invoiceActivity);
            ThreadPoolManager.getExecutor().execute(new TaxNumQueryTask(this));
        }
    }
}
