/*
 * UI-thread step posted by LoginTask after each login attempt to close the shared LoadingDialog.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.view.LoadingDialog;

class LoginDismissProgressRunnable implements Runnable {
    final LoginTask loginTask;

    LoginDismissProgressRunnable(LoginTask task) {
        this.loginTask = task;
    }

    @Override
    public void run() {
        LoadingDialog.dismissLoading();
    }
}
