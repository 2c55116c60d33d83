/*
 * Worker task that fetches the user's bank list into presenter and posts message 1 only when the
 * result is non-null. A PayException goes through handleServiceException. The loading dialog is
 * dismissed on the UI thread in every case.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

 class BankManageLoadTask implements Runnable {

    final BankManageActivity activity;

    BankManageLoadTask(BankManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.presenter = activity.payService.getMyBankList();
            if (activity.presenter != null) {
                activity.sendHandlerMessage(1, null);
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(new BankManageHideDialogTask(this));
        }
    }
}
