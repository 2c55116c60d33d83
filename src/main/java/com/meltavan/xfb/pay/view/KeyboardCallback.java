package com.meltavan.xfb.pay.view;

/**
 * 数字键盘回调
 * 
 */
public interface KeyboardCallback {

	/** 按下数字或小数点 */
	void onInput(String value);

	/**
	 * 按下确定
	 * 
	 * @param screenHeight
	 *            屏幕高度
	 * @param keyBoardHeight
	 *            键盘高度
	 */
	void onConfirm(int screenHeight, int keyBoardHeight);
}
