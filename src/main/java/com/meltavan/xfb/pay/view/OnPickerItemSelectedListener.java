package com.meltavan.xfb.pay.view;

/**
 * 选项选中监听器
 * 
 */
public interface OnPickerItemSelectedListener {
	/**
	 * 选择项选中
	 * 
	 * @param value
	 *            选择值
	 * @param position
	 *            位置
	 * @param action
	 *            动作类型
	 */
	void onItemSelected(String value, int position, int action);

}
