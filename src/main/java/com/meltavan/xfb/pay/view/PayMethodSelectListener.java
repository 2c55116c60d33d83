package com.meltavan.xfb.pay.view;

/**
 * 支付方式选择监听器
 * 
 */
public interface PayMethodSelectListener {

	/**
	 * 当选中时触发
	 *
	 * @param position 选择项位置
	 */
	void onPositionSelected(int position);
}
