package com.meltavan.xfb.pay.view;

/**
 * 页面项信息
 * 
 * 
 */
class PageItemInfo {

	/**
	 * 创建<code>PageItemInfo</code>对象
	 */
	PageItemInfo() {
		// Fields start as 0, null and false until assigned.
		super();
	}

	/** 位置 */
	int position;

	/** 对象 */
	Object object;

	/** 该项正在滚动 */
	boolean scrolling;
}
