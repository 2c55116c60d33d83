/*
 * Watches the phone field on the add-phone screen: every edit clears the verification code field,
 * and the send-code button is enabled with its normal background only while the text is exactly 11
 * characters long.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import com.meltavan.xfb.pay.R;

class PhoneTextWatcher implements TextWatcher {
    final CashierAddPhoneActivity activity;

    PhoneTextWatcher(CashierAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing on each change means a code typed for an earlier number is not kept for the new
        // one.
        activity.codeEdit.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example 10 or 12 characters disable the button and switch it to the disabled
        // background; only 11 enables it.
        if (s.length() == 11) {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }
}
