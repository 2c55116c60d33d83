package com.meltavan.xfb.pay.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * 一行的侧滑菜单，由{@link SwipeMenuCreator}填入菜单项
 * 
 */
public class SwipeMenu {

	/** 上下文 */
	private Context mContext;

	/** 菜单项 */
	private List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Items show left to right in the order they are added. That order also gives the index passed
	 * to the click listener.
	 */
	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
