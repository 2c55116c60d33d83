/*
 * Takes the applicant type chosen in the picker, stores it on the mortgage loan activity and
 * refreshes its label. It then decides from the type and amount text fields whether the submit
 * button can be used.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class ApplicantTypeSelectListener implements OnPickerItemSelectedListener {
    final ApplicantTypePickerClick owner;

    ApplicantTypeSelectListener(ApplicantTypePickerClick owner) {
        this.owner = owner;
    }

    @Override
	public void onItemSelected(String text, int value, int id) {
        // Only picker id 1 updates typeIndex; any other id skips straight to the button check
        // below.
        switch (id) {
            case 1:
                owner.activity.typeIndex = value;
                Logger.info("index++++++++++" + value);
                owner.activity.updateTypeText();
                break;
        }

        // Submit gets enabled with the normal background only when both the type and amount fields
        // are non-empty. A field emptied again makes the next selection disable the button.
        if (!TextUtils.isEmpty(owner.activity.typeText.getText().toString())
                && !TextUtils.isEmpty(owner.activity.amountText.getText().toString())) {
            owner.activity.submitButton.setEnabled(true);
            owner.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_normal);
        } else {
            owner.activity.submitButton.setEnabled(false);
            owner.activity.submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
        }
    }
}
