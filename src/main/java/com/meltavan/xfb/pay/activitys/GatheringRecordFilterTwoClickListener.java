/*
 * Click handler for tab 2: clears showAll, switches the gathering-record screen to tab 2, shows
 * the hint text and rebuilds the query.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class GatheringRecordFilterTwoClickListener implements View.OnClickListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordFilterTwoClickListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showAll = false;
		activity.switchTab(2);
		activity.hintText.setVisibility(View.VISIBLE);
		activity.buildQuery();
	}

}
