/*
 * Turns button actions from a list adapter into picker selections: it looks up the tapped entry's
 * string in the data list given at construction and reports it with its position and action code.
 */
package com.meltavan.xfb.pay.view;

import com.meltavan.xfb.pay.adapter.OnButtonActionListener;

import java.util.ArrayList;

/**
 * 下拉适配器监听器
 * 
 */
final class DropDownAdapterListener implements OnButtonActionListener {

	/** 选择项监听器 */
	final OnPickerItemSelectedListener listener;

	/** 结果 */
	final ArrayList result;

	/**
	 * 创建DropDownAdapterListener对象
	 * 
	 * @param pickerItemSelectedListener
	 *            标签选择监听事件
	 * @param arraylist
	 *            数据源
	 */
	DropDownAdapterListener(
			OnPickerItemSelectedListener pickerItemSelectedListener,
			ArrayList arraylist) {
		this.listener = pickerItemSelectedListener;
		result = arraylist;
	}


	
	@Override
	public void onItemAction(int action, int position) {
		// 动作为1时先关闭弹出窗口
		if (action == 1) {
			// Action 1 closes the shared picker popup before the listener is told.
			GuaranteePickerDialog.dismiss();
		}
		if (listener != null) {
			listener.onItemSelected((String) result.get(position), position, action);
		}
	}
}
