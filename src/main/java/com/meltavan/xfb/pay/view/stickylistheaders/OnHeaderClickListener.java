package com.meltavan.xfb.pay.view.stickylistheaders;

import android.view.View;

/**
 * 点击分组标题
 * 
 */
public interface OnHeaderClickListener {

	/**
	 * 点击分组标题
	 * 
	 * @param l
	 *            列表
	 * @param header
	 *            标题视图
	 * @param itemPosition
	 *            标题所在行的位置
	 * @param headerId
	 *            标题编号
	 * @param currentlySticky
	 *            是否为固定在顶部的标题
	 */
	void onHeaderClick(StickyListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
}
