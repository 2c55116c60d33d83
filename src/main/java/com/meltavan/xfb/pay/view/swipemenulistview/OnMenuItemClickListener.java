package com.meltavan.xfb.pay.view.swipemenulistview;

/**
 * 侧滑菜单项点击事件
 * 
 */
public interface OnMenuItemClickListener {

	/**
	 * 点击菜单项
	 * 
	 * @param position
	 *            行在适配器中的位置
	 * @param menu
	 *            菜单
	 * @param index
	 *            菜单项序号
	 * @return true 保持菜单打开，false 关闭菜单
	 */
	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
