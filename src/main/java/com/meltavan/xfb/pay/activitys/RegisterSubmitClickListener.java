/*
 * Forwards a click to the activity's sendSmsCode, which does all of the work for this button.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    RegisterSubmitClickListener(RegisterActivity registerActivity)
    {
        this.registerActivity=registerActivity;

    }
    @Override
    public void onClick(View v) {
        registerActivity.sendSmsCode();
    }
}
