/*
 * Toggles the borrower type picker, which has two options, individual (个人) and enterprise (企业);
 * CreditLoanPersonalTypeSelectListener stores a pick in loanBodyIndex.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class CreditLoanPersonalTypeClickListener implements View.OnClickListener {
    final CreditLoanActivity activity;

    CreditLoanPersonalTypeClickListener(CreditLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> items = new ArrayList<>();
        items.add("个人");
        items.add("企业");
        // The picker is tracked on the GuaranteePickerDialog class, so tapping while any picker is
        // showing just closes it.
        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, items, activity.loanBodySelector,
                    new CreditLoanPersonalTypeSelectListener(this), false, true);
        }
    }
}
