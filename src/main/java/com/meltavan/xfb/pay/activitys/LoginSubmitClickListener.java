/*
 * Click handler that passes the login button press to LoginActivity.submitLogin.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.loginActivity.submitLogin();
    }
}
