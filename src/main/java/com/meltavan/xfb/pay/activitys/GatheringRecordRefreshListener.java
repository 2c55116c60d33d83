package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

/**
 * Pull-to-refresh goes back to page 1, and load-more asks for the next page.
 */
class GatheringRecordRefreshListener implements OnRefreshListener {

	final GatheringRecordActivity activity;
	
	GatheringRecordRefreshListener(GatheringRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		Logger.info("==================onRefresh==================");
    	// isRefresh tells the load task whether to replace the list (1) or append to it (2).
    	activity.isRefresh = true;
    	activity.page = 1;
    	activity.loadRecords();
	}

	@Override
	public void onLoadMore() {
		Logger.info("==================onLoadMore==================");
    	activity.isRefresh = false;
		// The page is advanced before the request; if the load fails, the failure path takes it
		// back.
		activity.page +=1;
    	activity.loadRecords();
	}

}
