/*
 * Callback through which the amount keypad reports an entered amount; submitAmount also passes the
 * screen and keyboard heights.
 */
package com.meltavan.xfb.pay.fragment;

public interface AmountInputCallback {

	/**
	 * 金额输入完成回调
	 */
	public void onAmountConfirm(String amount);

	/**
	 * 金额输入第一个数
	 */
	public void onAmountInput(String amount);

	/**
	 * 提交
	 */
	public void submitAmount(String amount, int screenHeight, int keyBoardHeight);

}
