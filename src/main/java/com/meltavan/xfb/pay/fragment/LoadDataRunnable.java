/*
 * Queries commodity info for the current merchant and the code in value into the fragment's
 * orderModel, then notifies the fragment with message 1 carrying index as its argument.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class LoadDataRunnable implements Runnable {
    final String value;
    final int index;
    final CashierHomeFragment fragment;

    LoadDataRunnable(CashierHomeFragment paramCashierHomeFragment, String paramString, int paramInt) {
        this.fragment = paramCashierHomeFragment;
        this.value = paramString;
        this.index = paramInt;
    }

    public void run() {
        try {
            this.fragment.orderModel = this.fragment.dataManager.queryCommodityInfo(AppConfig.merchantId, this.value);
            // A null result sends no message; a PayException goes to sendException instead.
            if (this.fragment.orderModel != null)
                this.fragment.sendMessageWithArg(1, null, this.index);
            return;
        } catch (PayException localPayException) {
            this.fragment.sendException(localPayException);
        }
    }
}
