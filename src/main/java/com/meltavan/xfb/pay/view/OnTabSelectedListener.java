package com.meltavan.xfb.pay.view;

/**
 * 标签选择事件
 * 
 */
public interface OnTabSelectedListener {

	/**
	 * 当选中时触发
	 */
	void onTypeSelected(int selectedType);
}
