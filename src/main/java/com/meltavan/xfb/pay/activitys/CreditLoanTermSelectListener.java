/*
 * Stores the picked loan term in loanTermIndex when which is 1, then re-evaluates the apply button
 * from the texts shown in the three loan fields.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class CreditLoanTermSelectListener implements OnPickerItemSelectedListener {
    final CreditLoanTermClickListener outer;

    CreditLoanTermSelectListener(CreditLoanTermClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(String optionName, int option, int which) {
        switch (which) {
            case 1:
                outer.activity.loanTermIndex = option;
                Logger.debug("index++++++++++" + outer.activity.loanTermIndex);
                outer.activity.updateLoanTerm();
                break;
            default:
                break;
        }
        // Runs for every which value, and the button is enabled only when the body, amount and
        // term texts are all non-empty. Example: if body and amount are shown but the term is
        // blank, the button stays disabled with btn_bg_disabled.
        if (!TextUtils.isEmpty(outer.activity.loanBodyText.getText().toString())
                && !TextUtils.isEmpty(outer.activity.loanAmountText.getText().toString())
                && !TextUtils.isEmpty(outer.activity.loanTermText.getText().toString())) {
            // Enabled state and background are set together so the button's look matches whether
            // it accepts taps.
            outer.activity.applyButton.setEnabled(true);
            outer.activity.applyButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            outer.activity.applyButton.setEnabled(false);
            outer.activity.applyButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }
}
