/*
 * Handles tab selection on the gathering-record screen: rebuilds the query, stores the tag as
 * typeIndex, sets refreshOnLoad and starts a load; GatheringRecordLoadTask clears refreshOnLoad
 * when it runs.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnTabSelectedListener;

class GatheringRecordTabListener implements OnTabSelectedListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordTabListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onTypeSelected(int tag) {
		Logger.debug("tag:" + tag);
		activity.buildQuery();
		activity.typeIndex = tag;          
		activity.refreshOnLoad = true;
		activity.loadRecords();
    }

}
