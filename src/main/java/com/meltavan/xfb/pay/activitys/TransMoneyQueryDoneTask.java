/*
 * Dismisses the loading dialog once a cumulative money chart query ends; the query task posts it
 * from its finally block.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class TransMoneyQueryDoneTask implements Runnable {

    final TransMoneyQueryTask moneyTask;

    TransMoneyQueryDoneTask(TransMoneyQueryTask moneyTask) {
        this.moneyTask = moneyTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
