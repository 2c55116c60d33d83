/*
 * Worker-thread company lookup using the companyName the click listener saved. It stores the reply
 * in payOrder and posts TaxNumQueryResultRunnable to the UI thread; on a PayException the activity
 * handles the error and nothing is posted.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class TaxNumQueryTask implements Runnable {
    final TaxNumQueryClickListener queryClickListener;

    TaxNumQueryTask(TaxNumQueryClickListener clickListener) {
        this.queryClickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            this.queryClickListener.invoiceActivity.payOrder = this.queryClickListener.invoiceActivity.payService.queryEnterprise(this.queryClickListener.invoiceActivity.companyName);
            this.queryClickListener.invoiceActivity.runOnUiThread(new TaxNumQueryResultRunnable(this));
        }
        catch(PayException e) {
            this.queryClickListener.invoiceActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
