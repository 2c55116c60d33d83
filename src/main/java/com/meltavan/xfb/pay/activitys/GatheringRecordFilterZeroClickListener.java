/*
 * Click handler for tab 0 that, unlike the tab 1, 2 and 3 handlers, sets showAll to true, then
 * hides the hint text and rebuilds the query.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GatheringRecordFilterZeroClickListener implements View.OnClickListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordFilterZeroClickListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showAll = true;
		activity.switchTab(0);
		activity.hintText.setVisibility(View.GONE);
		activity.buildQuery();
	}

}
