/*
 * Toggles a picker of three loan amount ranges, anchored to the activity's amountLayout. A click
 * while the picker is showing dismisses it. Otherwise the picker opens with a
 * LoanAmountSelectListener, which stores the choice on the same activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class LoanAmountPickerClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    LoanAmountPickerClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        ArrayList<String> caseTypes = new ArrayList<String>();
        caseTypes.add("1-2万");
        caseTypes.add("2-20万");
        caseTypes.add("20万以上");

        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, caseTypes, activity.amountLayout, new LoanAmountSelectListener(this), false, true);
        }
    }
}
