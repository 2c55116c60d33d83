package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed amount to at most two decimals; a leading point becomes "0.".
 */
class CollectingFeeDetailAmountWatcher implements TextWatcher {
    final CollectingFeeDetailActivity activity;

    CollectingFeeDetailAmountWatcher(CollectingFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Calling setText here runs this watcher again. That second pass finds nothing more to
        // change, so it stops. For example, ".123" takes two passes: first "0.123", then "0.12".
        String text = s.toString();
        int index = text.indexOf(".");
        if (index == 0) {
            text = "0" + text;
            activity.amountEdit.setText(text);
            // Moves the cursor to the end, because setText would otherwise reset it.
            activity.amountEdit.setSelection(text.length());
        } else if (index > 0 && text.length() - index - 1 > 2) {
            // More than two decimals: the extra digits are dropped.
            text = text.substring(0, index + 3);
            activity.amountEdit.setText(text);
            activity.amountEdit.setSelection(text.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
