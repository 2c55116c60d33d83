package com.meltavan.xfb.pay.view;

/**
 * 列表选择回调
 * 
 */
public interface ListPickerCallback {

	/**
	 * 选中一项
	 * 
	 * @param item
	 *            选中的文字
	 * @param position
	 *            序号
	 * @param tag
	 *            打开选择框时传入的标记
	 */
	void onItemSelected(String item, int position, int tag);
}
