/*
 * Enables the confirm button only when six characters have been entered, keeping a running count
 * of typed characters in the activity's total.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyPasswordTextWatcher implements TextWatcher {

    final VerifyPasswordActivity verifyPasswordActivity;

    VerifyPasswordTextWatcher(VerifyPasswordActivity verifyPasswordActivity) {
        this.verifyPasswordActivity = verifyPasswordActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // A change that inserts exactly one character counts up, and any other change, including a
        // deletion, counts down by one; typing six digits one at a time gives total 6.
        if (count == 1) {
            verifyPasswordActivity.total++;

        } else {
            verifyPasswordActivity.total--;

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The length check also enables the button when total and the text disagree, for example
        // after six characters are pasted at once.
        if (verifyPasswordActivity.total == 6
                || (!"".equals(verifyPasswordActivity.passwordView.getText().toString()) && verifyPasswordActivity.passwordView.getText().toString().length() == 6)) {
            verifyPasswordActivity.confirmButton.setEnabled(true);
        } else {
            verifyPasswordActivity.confirmButton.setEnabled(false);
        }
    }
}
