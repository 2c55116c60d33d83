package com.meltavan.xfb.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @desc: 列表项持有者
 * Row holder that keeps a reference to the TerminalAdapter that created it.
 */
class PageItemViewHolder {
	/**
	 * 名称
	 */
	TextView tvAmount;
	/**
	 * 编号
	 */
	TextView tvTime;
	/**
	 * 类型
	 */
	TextView tvTitle;
	/**
	 * 图标
	 */
	ImageView ivIcon;

	/**
	 * Adapter that created this holder, set once in the constructor.
	 */
	final TerminalAdapter adapter;

	PageItemViewHolder(TerminalAdapter adapter) {
		this.adapter = adapter;
	}
}
