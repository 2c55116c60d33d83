/*
 * Performs the same steps as GatheringRecordAddClickListener: switches to tab 3, hides the hint
 * text, rebuilds the query, then opens PickActivity for a result with request code 102.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class GatheringRecordPickClickListener implements View.OnClickListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordPickClickListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showAll = false;
		activity.switchTab(3);
		activity.hintText.setVisibility(View.GONE);
		activity.buildQuery();                
		Intent i = new Intent(activity, PickActivity.class);
		activity.startActivityForResult(i, 102);
	}

}
