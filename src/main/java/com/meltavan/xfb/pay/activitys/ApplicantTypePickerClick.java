/*
 * Toggles a picker of the two applicant types 个人 and 企业, anchored to the activity's typeLayout. A
 * click while the picker is showing dismisses it. Otherwise the picker opens with an
 * ApplicantTypeSelectListener, which writes the choice back into the same activity.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class ApplicantTypePickerClick implements View.OnClickListener {
    final MortgageLoanActivity activity;

    ApplicantTypePickerClick(MortgageLoanActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        ArrayList<String> caseTypes = new ArrayList<String>();
        caseTypes.add("个人");
        caseTypes.add("企业");

        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, caseTypes, activity.typeLayout,
                    new ApplicantTypeSelectListener(this), false, true);
        }
    }
}
