package com.meltavan.xfb.pay.view.stickylistheaders;

import android.view.View;

/**
 * 固定在顶部的标题换成另一组时触发
 * 
 */
public interface OnStickyHeaderListener {

	/**
	 * 顶部标题改变
	 * 
	 * @param l
	 *            列表
	 * @param header
	 *            标题视图
	 * @param itemPosition
	 *            该组第一行之后的当前首行位置
	 * @param headerId
	 *            标题编号
	 */
	void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
}
