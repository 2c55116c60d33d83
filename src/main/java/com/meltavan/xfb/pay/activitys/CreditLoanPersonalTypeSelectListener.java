/*
 * When which is 1, stores the picked borrower type in loanBodyIndex and refreshes it through
 * updateLoanBody; any other which value changes nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class CreditLoanPersonalTypeSelectListener implements OnPickerItemSelectedListener {
    final CreditLoanPersonalTypeClickListener outer;

    CreditLoanPersonalTypeSelectListener(CreditLoanPersonalTypeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemSelected(String optionName, int option, int which) {
        switch (which) {
            case 1:
                // Unlike amount and term, this index is sent to ApplicantActivity without adding
                // one.
                outer.activity.loanBodyIndex = option;
                Logger.debug("index++++++++++" + outer.activity.loanBodyIndex);
                outer.activity.updateLoanBody();
                break;
            default:
                break;
        }
    }
}
