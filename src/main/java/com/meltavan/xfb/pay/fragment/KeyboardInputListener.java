/*
 * Takes keypad events for KeyboardFragment, appends keys to its amountBuilder within length
 * limits, and passes the finished amount to the fragment's listener.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.KeyboardCallback;

class KeyboardInputListener implements KeyboardCallback {

	final KeyboardFragment fragment;

	KeyboardInputListener(KeyboardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInput(String value) {
		// With no decimal point, 8 characters is the limit and every further key, the point
		// included, is refused; with a point, the limit is 11 characters.
		if (fragment.amountBuilder.toString().indexOf(".") < 0 && fragment.amountBuilder.toString().length() >= 8) {
			ToastUtil.showToast("交易金额超出范围");
		} else if (fragment.amountBuilder.toString().length() >= 11) {
			ToastUtil.showToast("交易金额超出范围");
		} else {
			fragment.appendKey(value);
		}
	}

	@Override
	public void onConfirm(int screenHeight, int keyBoardHeight) {
		String amount = fragment.amountBuilder.toString();
		// An empty amount or exactly "0" submits nothing, while "0.0" still passes.
		if (StringUtil.isEmpty(amount) || "0".equals(amount)) {
			return;
		}
		fragment.listener.submitAmount(fragment.amountBuilder.toString(), screenHeight, keyBoardHeight);
	}

}
