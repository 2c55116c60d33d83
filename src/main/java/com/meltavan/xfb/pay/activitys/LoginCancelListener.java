/*
 * Cancel listener for a login screen dialog; cancelling it, for example with the back key, calls
 * the activity's dismissLoginDialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
    final LoginActivity loginActivity;

    LoginCancelListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.loginActivity.dismissLoginDialog();
    }
}
