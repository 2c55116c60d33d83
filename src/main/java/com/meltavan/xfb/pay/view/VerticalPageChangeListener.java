/*
 * Callbacks for a vertically paging view: scroll progress, page selection and scroll state
 * changes.
 */
package com.meltavan.xfb.pay.view;

/**
 * 页面滚动改变监听器
 * 
 */
public interface VerticalPageChangeListener {

	void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	void onPageSelected(int position);
	
	public abstract void onPageScrollStateChanged(int i);
	
}
