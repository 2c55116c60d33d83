/*
 * Toggles the loan amount picker, which offers two ranges, 1-2万 and 2-20万. A pick is handled by
 * CreditLoanAmountSelectListener, which stores it in loanAmountIndex.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class CreditLoanAmountClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanAmountClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> items = new ArrayList<>();
        items.add("1-2万");
        items.add("2-20万");
        // Picker state is held on the GuaranteePickerDialog class, so a tap while any picker is
        // open only closes it.
        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, items, activity.loanAmountSelector,
                    new CreditLoanAmountSelectListener(this), false, true);
        }
    }
}
