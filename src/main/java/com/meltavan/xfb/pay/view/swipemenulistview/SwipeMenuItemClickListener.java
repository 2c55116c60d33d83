package com.meltavan.xfb.pay.view.swipemenulistview;

import android.view.View;

/**
 * 菜单项点击：通知列表的菜单监听，监听返回 false 时关闭菜单
 * 
 */
class SwipeMenuItemClickListener implements View.OnClickListener {

	final SwipeMenuListView listView;

	final SwipeMenuLayout layout;

	final int index;

	SwipeMenuItemClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
		this.listView = listView;
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// With no listener the menu always closes.
		boolean keepOpen = false;
		if (listView.menuItemClickListener != null) {
			// The position is read at click time, so a recycled row reports the position it is
			// bound to now.
			keepOpen = listView.menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
		}
		if (!keepOpen) {
			layout.close();
		}
	}
}
