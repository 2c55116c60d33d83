/*
 * Starts an order lookup from the fee collection screen: the text in amountEdit is checked and
 * then sent as the order number to a query task on the thread pool.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

class CollectingFeeSubmitListener implements View.OnClickListener {
    final CollectingFeeActivity activity;

	CollectingFeeSubmitListener(CollectingFeeActivity collectingFeeActivity) {
        this.activity = collectingFeeActivity;
    }

    @Override
    public void onClick(View v) {
        String str = this.activity.amountEdit.getText().toString();
        // Empty input shows a toast and returns before any dialog or background work starts.
        if (!this.activity.isNonEmpty(str)) {
            this.activity.showToast(this.activity.getString(R.string.collecting_fee_amount_empty), 0);
            return;
        }
        // The loading dialog is shown first; the query task dismisses it when finished, and
        // cancelling it backs out of the screen.
        LoadingDialog.showLoadingWithListener(this.activity, true, new CollectingFeeCancelListener(this));
        ThreadPoolManager.getInstance().execute(new CollectingFeeQueryTask(this, str));
    }
}
