/*
 * Posted after a group page fetch: it syncs the activity footer with hasNextPage, redraws, then
 * clears loadingGroups so another request can start.
 */
package com.meltavan.xfb.pay.adapter;

class GroupPageUpdater implements Runnable {
    final GroupPageLoader loader;
	GroupPageUpdater(GroupPageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		// 更新店长数据列表
		loader.adapter.refreshGroups();
		loader.adapter.notifyDataSetChanged();
		loader.adapter.loadingGroups = false;
	}
	
}
