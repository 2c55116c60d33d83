package com.meltavan.xfb.pay.view;

/**
 * 滚动偏移量监听器
 * 
 */
public interface ScrollOffsetListener {

	/**
	 * 当滚动时触发
	 * 
	 * @param scrollOffset
	 *            滚动偏移量
	 */
	void onPageOffset(float scrollOffset);
}
