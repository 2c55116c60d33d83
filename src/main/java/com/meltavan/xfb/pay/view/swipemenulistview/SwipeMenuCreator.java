package com.meltavan.xfb.pay.view.swipemenulistview;

/**
 * 创建每一行的侧滑菜单
 * 
 */
public interface SwipeMenuCreator {

	/** 向菜单中添加菜单项 */
	void create(SwipeMenu menu);
}
