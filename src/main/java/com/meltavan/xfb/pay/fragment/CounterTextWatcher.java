/*
 * Shows a character counter for an input field in the given TextView, updated after every edit.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class CounterTextWatcher implements TextWatcher {
    final TextView textView;
    final CashierHomeFragment fragment;

    CounterTextWatcher(CashierHomeFragment paramCashierHomeFragment, TextView paramTextView) {
        this.fragment = paramCashierHomeFragment;
        this.textView = paramTextView;
    }

    public void afterTextChanged(Editable paramEditable) {
        // Only displays the count against 30, e.g. 12 characters give "12/30"; it does not cap the
        // input.
        this.textView.setText(new StringBuilder().append(paramEditable.length()).append("/30").toString());
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
