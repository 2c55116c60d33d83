/*
 * Fetches the next page of groups off the main thread and uses the result only for its size. A
 * short or final page clears hasNextPage, and a null result sets noMoreGroups. It then posts
 * GroupPageUpdater through a BaseActivity context.
 */
package com.meltavan.xfb.pay.adapter;

import com.meltavan.xfb.pay.activitys.BaseActivity;

import java.util.List;

class GroupPageLoader implements Runnable {
	final MerchantExpandableAdapter adapter;
	GroupPageLoader(MerchantExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void run() {
		adapter.groupPage++;
		List data = adapter.dataSource.loadMerchants(adapter.groupPage);
		if (data != null) {
			if (!adapter.hasMorePages(adapter.groupPage, data.size())) {
				adapter.hasNextPage = false;
			}
		} else {
			adapter.noMoreGroups = true; // 已经到了最后一条数据
		}

		if (adapter.mContext instanceof BaseActivity) {
			((BaseActivity) adapter.mContext).post(new GroupPageUpdater(this));
		}
	}
}
