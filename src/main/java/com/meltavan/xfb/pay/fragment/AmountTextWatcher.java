/*
 * Keeps the item count in step with the amount field: whenever the text changes while the running
 * total is exactly zero, the count is reset to 0 and shown.
 */
package com.meltavan.xfb.pay.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final CashierHomeFragment fragment;

    AmountTextWatcher(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // This is an exact comparison, so any non-zero total leaves the count untouched.
        if (this.fragment.totalAmount == 0.0D) {
            this.fragment.itemCount = 0;
            this.fragment.countText.setText(""+this.fragment.itemCount);
        }
    }
}
