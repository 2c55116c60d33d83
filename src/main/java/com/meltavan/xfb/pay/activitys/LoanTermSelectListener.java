/*
 * Stores the picked loan term on the mortgage loan activity and refreshes its label, then decides
 * whether the submit button can be used.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class LoanTermSelectListener implements OnPickerItemSelectedListener {
    final LoanTermPickerClick owner;

    LoanTermSelectListener(LoanTermPickerClick owner) {
        this.owner = owner;
    }

    @Override
	public void onItemSelected(String text, int value, int id) {
        // Only picker id 1 writes termIndex; other ids still fall through to the button check.
        switch (id) {
            case 1:
                owner.activity.termIndex = value;
                Logger.info("index++++++++++" + value);
                owner.activity.updateTermText();
                break;
        }

        // Type, amount and term must all be non-empty for submit to be enabled with the normal
        // background. If any one of them is empty, submit is disabled.
        if (!TextUtils.isEmpty(owner.activity.typeText.getText().toString())
                && !TextUtils.isEmpty(owner.activity.amountText.getText().toString())
                && !TextUtils.isEmpty(owner.activity.termText.getText().toString())) {
            owner.activity.submitButton.setEnabled(true);
            owner.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            owner.activity.submitButton.setEnabled(false);
            owner.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }
}
