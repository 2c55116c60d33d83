package com.meltavan.xfb.pay.view.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组标题的适配器：相邻且标题编号相同的行属于同一组，组的第一行上方显示标题
 * 
 */
public interface StickyHeadersAdapter extends ListAdapter {

	/**
	 * 取得某行所在组的标题视图
	 * 
	 * @param position
	 *            行位置
	 * @param convertView
	 *            可复用的标题视图
	 * @param parent
	 *            父视图
	 * @return 标题视图
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * 取得某行所在组的标题编号
	 * 
	 * @param position
	 *            行位置
	 * @return 标题编号
	 */
	long getHeaderId(int position);
}
