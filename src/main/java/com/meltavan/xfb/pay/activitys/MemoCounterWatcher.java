/*
 * Keeps the memo counter up to date after every edit by showing the current length over 30. Twelve
 * characters, for example, show as "12/30".
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;

class MemoCounterWatcher implements TextWatcher {
    final MemoAddActivity memoActivity;

    MemoCounterWatcher(MemoAddActivity activity) {
        this.memoActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The 30 is fixed text here and is not read from the field's own length limit.
        this.memoActivity.counterText.setText(editable.length() + "" + "/30");
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
