/*
 * Finishes the registration screen without setting a result, which drops anything entered.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    RegisterCloseClickListener(RegisterActivity registerActivity)
    {
        this.registerActivity=registerActivity;

    }
    @Override
    public void onClick(View v) {
        registerActivity.finish();
    }
}
