/*
 * Deletes the last character of the cashier's amount text through the keyboard fragment.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.StringUtil;

class BackspaceClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    BackspaceClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        String str = this.fragment.inputText.getText().toString();
        // Passes the current length and the length minus one, e.g. "12.5" gives deleteInput(4, 3);
        // empty text does nothing.
        if (!StringUtil.isEmpty(str))
            this.fragment.keyboardFragment.deleteInput(str.length(), str.length() - 1);
    }
}
