/*
 * Toggles the loan term picker, which lists seven terms from 3 to 60 months. A pick goes to
 * CreditLoanTermSelectListener, which stores it and updates the apply button.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class CreditLoanTermClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanTermClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> items = new ArrayList<>();
        items.add("3个月");
        items.add("6个月");
        items.add("12个月");
        items.add("24个月");
        items.add("36个月");
        items.add("48个月");
        items.add("60个月");
        // As with the other loan pickers, a tap while any GuaranteePickerDialog is showing closes
        // it instead of opening this list.
        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, items, activity.loanTermSelector,
                    new CreditLoanTermSelectListener(this), false, true);
        }
    }
}
