/*
 * Toggles the guarantee type picker: a click while the picker shows dismisses it. Otherwise the
 * picker opens with the choices 汽车 (car) and 房产 (property), with the activity's tabLayout passed
 * along. Selections go to GuaranteeTypePickerListener.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.view.GuaranteePickerDialog;

import java.util.ArrayList;

class GuaranteeTypeClickListener implements View.OnClickListener {

	final GuaranteeActivity activity;
	
	GuaranteeTypeClickListener(GuaranteeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<String> strings = new ArrayList<String>();
		strings.add("汽车");
        strings.add("房产");
        if (GuaranteePickerDialog.isShowing()) {
            GuaranteePickerDialog.dismiss();
        } else {
            GuaranteePickerDialog.show(activity, strings, activity.tabLayout, new GuaranteeTypePickerListener(this), false, true);
      
        }
	}

}
