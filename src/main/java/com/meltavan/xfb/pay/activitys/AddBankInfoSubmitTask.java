/*
 * Submits a bank-account addition through the activity's pay service, sends handler message 1 on
 * success or hands a PayException to the activity, and in every case posts
 * AddBankInfoHideLoadingRunnable to the UI thread.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class AddBankInfoSubmitTask implements Runnable {

    final AddBankInfoSmsActivity addBankActivity;

    /**
     * The nine arguments are passed unchanged and in this order to addMyBank.
     */
    final String arg1;
    final String arg2;
    final String arg3;
    final String arg4;
    final String arg5;
    final String arg6;
    final String arg7;
    final String arg8;
    final String arg9;

    AddBankInfoSubmitTask(AddBankInfoSmsActivity addBankActivity,
                          String arg1, String arg2, String arg3,
                          String arg4, String arg5, String arg6,
                          String arg7, String arg8, String arg9) {
        this.addBankActivity = addBankActivity;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
    }

    @Override
    public void run() {

        try {
            // The result is stored before message 1 is sent, so the code handling that message can
            // read response.
            addBankActivity.response = addBankActivity.payService.addMyBank(
                    arg1, arg2, arg3, arg4, arg5,
                    arg6, arg7, arg8, arg9);
            addBankActivity.sendHandlerMessage(1, null);

        } catch (PayException e) {
            addBankActivity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            // Because it sits in finally, this runs after success, after a PayException, or after
            // any other exception.
            addBankActivity.runOnUiThread(new AddBankInfoHideLoadingRunnable(this));
        }
    }
}
