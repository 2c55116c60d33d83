/*
 * Closes the title bar's drop-down window whenever the attached view is clicked; dismissing a
 * window that is not showing has no effect.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 标题栏关闭监听器
 * 
 */
class TitleBarCloseListener implements View.OnClickListener {

	/** 标题栏 */
	final TitleBar titleBar;

	/**
	 * 创建<code>TitleBarCloseListener</code>对象
	 * 
	 * @param titleBar
	 *            标题栏
	 */
	TitleBarCloseListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		titleBar.dropDownWindow.dismiss();
	}
}
