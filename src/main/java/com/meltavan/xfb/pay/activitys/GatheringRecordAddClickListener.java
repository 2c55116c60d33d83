/*
 * Click handler that clears showAll, switches the gathering-record screen to tab 3 and hides its
 * hint text. It then rebuilds the query and starts PickActivity for a result with request code
 * 102.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

class GatheringRecordAddClickListener implements View.OnClickListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordAddClickListener(GatheringRecordActivity activity) {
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
