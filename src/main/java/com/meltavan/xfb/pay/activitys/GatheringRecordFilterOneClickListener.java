/*
 * Click handler for tab 1: clears showAll, switches the gathering-record screen to tab 1, shows
 * the hint text and rebuilds the query.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GatheringRecordFilterOneClickListener implements View.OnClickListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordFilterOneClickListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showAll = false;
		activity.switchTab(1);
		activity.hintText.setVisibility(View.VISIBLE);
		activity.buildQuery();
	}

}
