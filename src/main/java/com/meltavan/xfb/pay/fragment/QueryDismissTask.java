/*
 * Runnable that only dismisses the shared static LoadingDialog; run never reads the A90PayTask it
 * holds.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.view.LoadingDialog;

class QueryDismissTask implements Runnable {
    final A90PayTask fragment;

    QueryDismissTask(A90PayTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
    }
}
