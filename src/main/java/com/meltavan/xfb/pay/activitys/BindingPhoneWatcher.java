package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import com.meltavan.xfb.pay.R;

/**
 * Watches the binding form's phone field: any edit clears the code field, and the send-code
 * button turns on only at exactly 11 characters.
 */
class BindingPhoneWatcher implements TextWatcher {
    final PersonBindingBankcardActivity activity;
    BindingPhoneWatcher(PersonBindingBankcardActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in the phone field, so the code field is emptied whenever
        // the phone changes.
        activity.codeEdit.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 手机号长度为11位时启用按钮
        if (s.length() == 11) {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {

            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }
}
