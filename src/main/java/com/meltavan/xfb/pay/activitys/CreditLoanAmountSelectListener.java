/*
 * Stores the picked amount option in loanAmountIndex and refreshes its display through
 * updateLoanAmount. Only a which value of 1 is acted on; every other value is ignored.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class CreditLoanAmountSelectListener implements OnPickerItemSelectedListener {
    final CreditLoanAmountClickListener outer;

    CreditLoanAmountSelectListener(CreditLoanAmountClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(String optionName, int option, int which) {
        switch (which) {
            case 1:
                // Stored as given; the apply listener adds one and sends the result as moneytype.
                outer.activity.loanAmountIndex = option;
                Logger.debug("index++++++++++" + outer.activity.loanAmountIndex);
                outer.activity.updateLoanAmount();
                break;
            default:
                break;
        }
    }
}
