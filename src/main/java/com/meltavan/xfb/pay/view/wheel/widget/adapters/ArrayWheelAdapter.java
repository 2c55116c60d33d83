package com.meltavan.xfb.pay.view.wheel.widget.adapters;

import android.content.Context;

/**
 * 滚轮数据：数组中的每一项为一行
 * 
 * @param <T>
 *            数据类型，显示其 toString()
 */
public class ArrayWheelAdapter<T> {

	/** 上下文 */
	private Context context;

	/** 数据 */
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** 行数 */
	public int getItemsCount() {
		// A null array counts as no rows rather than failing.
		return items == null ? 0 : items.length;
	}

	/** 某一行的文字 */
	public CharSequence getItemText(int index) {
		// An index out of range or a null element shows as an empty row instead of throwing.
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return "";
		}
		return items[index].toString();
	}
}
