/*
 * Long-press clear handler: it sets the fragment's flag, deletes the whole amount by passing its
 * length and 0 to deleteAmountChars, and always returns true.
 */
package com.meltavan.xfb.pay.fragment;

import android.util.Log;

import com.meltavan.xfb.pay.view.ProceedChecker;

class CashPayLongClearListener implements ProceedChecker {
    final CashPayFragment fragment;

    CashPayLongClearListener(CashPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canProceed() {
        int chang = fragment.amountBuilder.length();
        Log.i("da", chang + "//chang");
        fragment.flag = true;
        fragment.deleteAmountChars(chang, 0);
        return true;
    }
}
