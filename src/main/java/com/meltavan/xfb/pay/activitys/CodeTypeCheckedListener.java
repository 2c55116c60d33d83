/*
 * Keeps the activity's type code in step with the radio group: the picture button sets "2" and any
 * other checked id sets "3"; SaveCodeRunnable later sends this type to the service.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.RadioGroup;

import com.meltavan.xfb.pay.R;

class CodeTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CashierCodeAddActivity activity;

    CodeTypeCheckedListener(CashierCodeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.add_code_picture_rb) {
            activity.type = "2";
        } else {
            activity.type = "3";
        }
    }
}
