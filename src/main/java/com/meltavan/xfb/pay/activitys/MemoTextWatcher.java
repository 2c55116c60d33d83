package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps memoText equal to what is typed, so confirm passes the current text on.
 */
class MemoTextWatcher implements TextWatcher {
    final MemoAddActivity memoActivity;

    MemoTextWatcher(MemoAddActivity activity) {
        this.memoActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is stored trimmed, so leading and trailing spaces never reach confirm. This
        // runs only for edits made after the watcher is added.
        this.memoActivity.memoText = editable.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
