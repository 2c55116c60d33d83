package com.meltavan.xfb.pay.view;

/**
 * 弹出菜单选择回调
 * 
 */
public interface PopupCallback {

	/**
	 * 选中一项
	 * 
	 * @param item
	 *            选中的文字
	 * @param position
	 *            序号
	 * @param tag
	 *            打开菜单时传入的标记
	 */
	void onItemSelected(String item, int position, int tag);
}
