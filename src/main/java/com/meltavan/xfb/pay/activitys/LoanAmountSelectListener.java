/*
 * Stores the picked loan amount on the mortgage loan activity and refreshes its label. Unlike the
 * type and term listeners, it leaves the submit button as it is.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class LoanAmountSelectListener implements OnPickerItemSelectedListener {
    final LoanAmountPickerClick owner;

    LoanAmountSelectListener(LoanAmountPickerClick owner) {
        this.owner = owner;
    }

    @Override
	public void onItemSelected(String text, int value, int id) {

        // Only picker id 1 is handled; all other ids are ignored.
        switch (id) {
            case 1:
                owner.activity.amountIndex = value;
                Logger.info("index++++++++++" + value);
                owner.activity.updateAmountText();
                break;
        }
    }
}
