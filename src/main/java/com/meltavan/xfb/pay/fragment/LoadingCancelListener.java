/*
 * When the trade record loading dialog is cancelled, the hosting activity receives a back press,
 * so cancelling the load acts like pressing back.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final TradeRecordFragment fragment;

    LoadingCancelListener(final TradeRecordFragment tradeRecordFragment) {
        this.fragment = tradeRecordFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.activity.onBackPressed();
    }
}
