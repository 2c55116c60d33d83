/*
 * Receives picker selections for GuaranteeTypeClickListener and acts only on column 1. There it
 * stores the index as the activity's currentTab and calls switchTab, so index 1 makes currentTab
 * 1.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnPickerItemSelectedListener;

class GuaranteeTypePickerListener implements OnPickerItemSelectedListener {

	final GuaranteeTypeClickListener holder;
	
	GuaranteeTypePickerListener(GuaranteeTypeClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onItemSelected(String string, int index, int column) {
		switch (column) {
		case 1:
			holder.activity.currentTab = index;
			Logger.debug("index++++++++++" + index);
			holder.activity.switchTab();
			break;

		default:
			break;
		}
	}

}
