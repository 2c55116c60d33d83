/*
 * Keypad listener that edits fragment.amountBuilder through fragment helpers and refuses keys once
 * the amount reaches its length limits.
 */
package com.meltavan.xfb.pay.fragment;

import android.util.Log;

import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ValueResultListener;

class CashPayKeyboardListener implements ValueResultListener {
    final CashPayFragment fragment;

    CashPayKeyboardListener(CashPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        int chang = fragment.amountBuilder.length();
        Log.i("da", chang + "//duan");
        Log.i("da", fragment.amountBuilder.toString() + "//duanzhi");
        // Passes the current length and the length minus one, the span of the last character; for
        // "12.5" that is (4, 3).
        fragment.deleteAmountChars(chang, chang - 1);
    }

    @Override
    public void onValueSet(String str) {
        // The limits test the text before appending: with no decimal point, 8 characters block
        // every key, including ".", so "1234567" takes one more digit but "12345678" takes none;
        // with a point, 11 characters block every key.
        if (fragment.amountBuilder.toString().indexOf(".") < 0
                && fragment.amountBuilder.toString().length() >= 8) {
            ToastUtil.show("交易金额超出范围");
        } else if (fragment.amountBuilder.toString().length() >= 11) {
            ToastUtil.show("交易金额超出范围");
        } else {
            fragment.appendAmount(str);
        }
    }
}
