/*
 * Fetches one more page of a group's children off the main thread. It requests the page by the
 * group's merchant id and appends a non-empty result to that group's child list on the main
 * looper. It then updates the more-pages flags and posts ChildPageUpdater through a BaseActivity
 * context to redraw.
 */
package com.meltavan.xfb.pay.adapter;

import android.os.Handler;
import android.os.Looper;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.model.MerchantGroup;

import java.util.List;

class ChildPageLoader implements Runnable {
    final MerchantExpandableAdapter adapter;
	final MerchantGroup group;
	final int groupPosition;
	
	ChildPageLoader(MerchantExpandableAdapter adapter, MerchantGroup group,int groupPosition) {
		this.adapter = adapter;
		this.group = group;
		this.groupPosition = groupPosition;
	}
	
	@Override
	public void run() {
		// childPage starts at 1 and is shared by all groups, so the first request asks for page 2.
		adapter.childPage++;
		List data = adapter.dataSource.loadChildren(group.getMerchantId(),adapter.childPage);
		if (data != null && data.size() >= 1) {
		     new Handler(Looper.getMainLooper()).post(new Runnable() {
		         @Override
		         public void run() {
		             ((List) adapter.children.get(groupPosition)).addAll(data);
		         }
		     });
			if (!adapter.hasMorePages(adapter.childPage, data.size())) {
				adapter.hasMoreChildren = false;
			}
		} else {
			 adapter.noMoreChildren = true; // 已经到了最后一条数据
		}

		if (adapter.mContext instanceof BaseActivity) {
			((BaseActivity) adapter.mContext).post(new ChildPageUpdater(this));
		}
	}
	
}
