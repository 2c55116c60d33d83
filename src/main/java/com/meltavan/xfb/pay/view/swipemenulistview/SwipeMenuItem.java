package com.meltavan.xfb.pay.view.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单中的一项：图标和宽度
 * 
 */
public class SwipeMenuItem {

	/** 上下文 */
	private Context mContext;

	/** 图标资源 */
	private int icon;

	/** 宽度，像素 */
	private int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public int getIcon() {
		return icon;
	}

	/**
	 * 0 means no image is set on the item view.
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * This is used as the item view's pixel width and is added into the menu width. A width of 0
	 * takes no space.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
}
