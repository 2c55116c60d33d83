/*
 * Toggles the title bar's drop-down tag grid: when hidden it flips the arrow up, binds a fresh
 * adapter and item click handler over the title bar's items and shows the window under the bar;
 * when showing it dismisses it.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;
import android.widget.GridView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.TagAdapter;

/**
 * 标题栏切换监听器
 * 
 */
class TitleBarToggleListener implements View.OnClickListener {

	/** 标题栏 */
	final TitleBar titleBar;

	/** 标签选择监听器 */
	final OnTabSelectedListener listener;

	/**
	 * 创建<code>TitleBarToggleListener</code>对象
	 * 
	 * @param titleBar
	 *            标题栏
	 * @param listener
	 *            标签选择监听器
	 */
	TitleBarToggleListener(TitleBar titleBar, OnTabSelectedListener listener) {
		this.titleBar = titleBar;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (!titleBar.dropDownWindow.isShowing()) {
			titleBar.arrowImage.setImageResource(R.drawable.orys_arrow_up);
			GridView grid = (GridView) titleBar.dropDownWindow.getContentView()
					.findViewById(R.id.grid);
			// A new adapter on each open picks up the current items list.
			TagAdapter tagAdapter = new TagAdapter(titleBar.mContext, titleBar.items);
			grid.setAdapter(tagAdapter);
			grid.setOnItemClickListener(new TitleBarItemClickListener(this, tagAdapter));
			titleBar.dropDownWindow.showAsDropDown(titleBar);
		} else {
			titleBar.dropDownWindow.dismiss();
		}
	}
}
