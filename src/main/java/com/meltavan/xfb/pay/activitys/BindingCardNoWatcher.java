/*
 * Watches the card number field and calls lookupBank when the text reaches exactly 10 characters.
 * The before-change callback only logs.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class BindingCardNoWatcher implements TextWatcher {
    final PersonBindingBankcardActivity bindingActivity;

    BindingCardNoWatcher(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("tag", "onTextChanged:" + s.length());
        // This fires every time the length becomes 10, including when deleting back from 11, so
        // one number can trigger lookupBank more than once. Longer text pasted in one step skips
        // the lookup.
        if (s.length() > 0 && s.length() == 10) {
            this.bindingActivity.lookupBank(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("tag", "beforeTextChanged:" + s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
