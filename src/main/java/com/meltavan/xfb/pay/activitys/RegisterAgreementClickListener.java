/*
 * Opens AgreementActivity through the activity's openActivity without finishing, so going back
 * returns to the filled-in registration form.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    RegisterAgreementClickListener(RegisterActivity registerActivity)
    {
        this.registerActivity=registerActivity;

    }
    @Override
    public void onClick(View v) {
        registerActivity.openActivity(AgreementActivity.class);
    }
}
