package com.meltavan.xfb.pay.adapter;

/**
 * @see ListView Item 图标/文字点击事件捕获侦听器
 * 
 */
public interface OnItemActionListener {
	/**
	 * ListView Item 图标/文字点击事件捕获。
	 * @param i 点击事件捕获标示
	 * 
	 * 1 - 文字点击
	 * 2 - 图标点击
	 * 
	 * @param position list的选中id
	 */
	public abstract void onItemAction(int i, int position);
}
