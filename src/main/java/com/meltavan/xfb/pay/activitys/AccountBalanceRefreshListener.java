/*
 * Pull-to-refresh and load-more callbacks for AccountBalanceDetailActivity. Each one sets the
 * activity's paging fields and then calls refresh. A refresh goes back to page 1 and turns
 * load-more back on. A load-more moves to the next page and turns load-more off until the next
 * refresh.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.OnRefreshListener;

class AccountBalanceRefreshListener implements OnRefreshListener {

	final AccountBalanceDetailActivity activity;
	
	AccountBalanceRefreshListener(AccountBalanceDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.showProgress = false;
		Logger.info( "==================onRefresh==================" );
        activity.loadMoreEnabled = true;
        activity.currentPage = 1;
        activity.refresh();
	}

	@Override
	public void onLoadMore() {
		Logger.info( "==================onLoadMore==================" );
		activity.showProgress = false;
        activity.loadMoreEnabled = false;
        activity.currentPage +=1;
        activity.refresh();
	}

}
