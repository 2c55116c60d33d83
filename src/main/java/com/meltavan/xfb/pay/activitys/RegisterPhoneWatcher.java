/*
 * Resets the registration form whenever the phone number changes, and makes the send-code button
 * clickable only for an 11-character number.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import com.meltavan.xfb.pay.R;

class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity registerActivity;
    RegisterPhoneWatcher(RegisterActivity registerActivity)
    {
        this.registerActivity=registerActivity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit, even one that restores the same number, empties the password and SMS code
        // fields and blanks clientSms and originalMobile.
        registerActivity.passwordEdit.setText("");
        registerActivity.smsCodeEdit.setText("");
        registerActivity.t.cancel();
        registerActivity.clientSms = "";
        registerActivity.originalMobile = "";
        // 手机号长度为11位时启用按钮
        if (s.length() == 11) {
            registerActivity.sendCodeButton.setClickable(true);
            registerActivity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            registerActivity.sendCodeButton.setClickable(false);
            registerActivity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
