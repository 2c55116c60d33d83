/*
 * Watches the bank card number field on the merchant binding screen and asks the activity to look
 * up the bank when the text length is exactly 10. The other two callbacks only log lengths or do
 * nothing.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class BankCardNumberWatcher implements TextWatcher {
    final MerchantBindingBankcardActivity bindingActivity;

    BankCardNumberWatcher(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Log.e("tag", "beforeTextChanged:" + sequence.length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("tag", "onTextChanged:" + s.length());
        // Equality, not a minimum: typing an 11th digit or pasting a longer number does not start
        // another lookup.
        if(s.length() > 0 && s.length() == 10) {
            this.bindingActivity.lookupBank(s.toString());
        }
    }
}
