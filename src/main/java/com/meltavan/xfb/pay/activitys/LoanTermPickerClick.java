/*
 * Toggles a picker of seven loan terms, from 3 to 60 months, anchored to the activity's
 * termLayout. A click while the picker is showing closes it. Otherwise the picker opens with a
 * LoanTermSelectListener.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class LoanTermPickerClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    LoanTermPickerClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        // The entries are rebuilt on each click, in ascending order of months.
        ArrayList<String> caseTypes = new ArrayList<String>();
        caseTypes.add("3个月");
        caseTypes.add("6个月");
        caseTypes.add("12个月");
        caseTypes.add("24个月");
        caseTypes.add("36个月");
        caseTypes.add("48个月");
        caseTypes.add("60个月");

        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, caseTypes, activity.termLayout,
                    new LoanTermSelectListener(this), false, true);
        }
    }
}
