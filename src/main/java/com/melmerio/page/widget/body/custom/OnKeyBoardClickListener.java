package com.melmerio.page.widget.body.custom;

import android.view.View;

/**
 * 自定义键盘的按键回调
 */
public interface OnKeyBoardClickListener {
	/** 按下键盘上的键, value 为键上的字符 */
	public void onKeyBoardClick(View view, String value);

	/** 按键码 */
	public void onKeyClick(int code);

	/** 确认, value 为输入的内容 */
	public void onEnter(String value);

	/** 取消 */
	public void onCancel();
}
