/*
 * Click handler on the login screen that opens FindPwdActivity through the activity's openActivity
 * helper.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class LoginFindPwdClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginFindPwdClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.loginActivity.openActivity(FindPwdActivity.class);
    }
}
