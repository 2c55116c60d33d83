/*
 * Forwards a click to the activity's submitRegister, which does all of the work for this button.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;
    RegisterSendCodeClickListener(RegisterActivity registerActivity)
    {
        this.registerActivity=registerActivity;

    }
    @Override
    public void onClick(View v) {
        registerActivity.submitRegister();
    }
}
