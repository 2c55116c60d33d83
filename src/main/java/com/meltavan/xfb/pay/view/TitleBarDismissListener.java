/*
 * Runs whenever the title bar's drop-down window closes, by any path, and resets the title arrow
 * to its downward image to match the closed state.
 */
package com.meltavan.xfb.pay.view;

import android.widget.PopupWindow;

import com.meltavan.xfb.pay.R;

/**
 * 标题状态栏关闭监听器
 * 
 */
class TitleBarDismissListener implements PopupWindow.OnDismissListener {

	/** 标题栏 */
	final TitleBar titleBar;

	/**
	 * 创建<code>TitleBarDismissListener</code>对象
	 * 
	 * @param titleBar
	 *            标题栏
	 */
	TitleBarDismissListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onDismiss() {
		titleBar.arrowImage.setImageResource(R.drawable.orys_arrow_down);
	}
}
