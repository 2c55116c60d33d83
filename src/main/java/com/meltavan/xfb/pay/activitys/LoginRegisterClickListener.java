/*
 * Click handler on the login screen that opens RegisterMobileActivity through the activity's
 * openActivity helper.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.loginActivity.openActivity(RegisterMobileActivity.class);
    }
}
