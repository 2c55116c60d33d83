/*
 * Worker-thread login call that stores the service result in loginResult and posts handler message
 * 200 when the result is non-null. A PayException goes to handleServiceException.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;

class LoginTask implements Runnable {
    final LoginActivity loginActivity;
    final String loginName;
    final String loginPassword;

    LoginTask(LoginActivity activity, String name, String password) {
        this.loginActivity = activity;
        this.loginName = name;
        this.loginPassword = password;
    }

    @Override
    public void run() {
        try {
            this.loginActivity.loginResult = this.loginActivity.payService.login(this.loginName, this.loginPassword);
            // A null result sends no message; only the dialog close in the finally block follows.
            if(this.loginActivity.loginResult == null) {
                return;
            }

            this.loginActivity.sendHandlerMessage(200, null);
        }
        catch(PayException e) {
            this.loginActivity.handleServiceException(e);
        }
        finally {
            // In finally, so the loading dialog is closed after success, a null result or an error
            // alike.
            this.loginActivity.runOnUiThread(new LoginDismissProgressRunnable(this));
        }
    }
}
