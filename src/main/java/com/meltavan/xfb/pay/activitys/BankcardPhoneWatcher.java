/*
 * Watches a text field on the bank card binding screen. Every edit clears the shown error, and the
 * submit button stays enabled only while the text is exactly 11 characters long.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import com.meltavan.xfb.pay.R;

class BankcardPhoneWatcher implements TextWatcher {
    final MerchantBindingBankcardActivity activity;

    BankcardPhoneWatcher(MerchantBindingBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.errorView.setText("");
    }

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
									   int after) {
    }

    @Override
	public void afterTextChanged(Editable s) {
        // Length is the only test: 10 or 12 characters disable submit, and any 11 characters
        // enable it, whether they are digits or not.
        if ((s.length() == 11)) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }

    }
}
