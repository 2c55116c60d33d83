/*
 * Builds the amount string typed on the numeric keyboard, which bindListeners wires to a
 * KeyboardInputListener. amountBuilder holds the amount and starts at "0". appendKey applies the
 * input rules and reports the result through onAmountConfirm, while deleteInput reports through
 * onAmountInput. listener is used without a null check, so setListener has to come first.
 */
package com.meltavan.xfb.pay.fragment;

import android.util.Log;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.KeyBoardViews;

public class KeyboardFragment extends BaseFragment {

	private KeyBoardViews keyBoard;// 数字键盘布局
	private View view;
	AmountInputCallback listener;

	/**
	 * Replaced, not cleared, when input is reset, so it goes back to "0" rather than empty.
	 */
	StringBuilder amountBuilder = new StringBuilder("0");

	private boolean flag = false;

	@Override
	protected View createView() {
		if (activity != null) {
			view = activity.inflateView(R.layout.partial_keyboard);
			keyBoard = (KeyBoardViews) view.findViewById(R.id.et_pay_keyboard);
		}
		return view;
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		keyBoard.setListener(new KeyboardInputListener(this));
	}

	/**
	 * Deletes the characters from start up to keyCode; for "12" with start 1 and keyCode 2 the
	 * result is "1". When keyCode is 1 the amount becomes "0" instead, and a keyCode below 1 does
	 * nothing.
	 */
	public void deleteInput(int keyCode, int start){
		if (keyCode>=1){
			amountBuilder.delete(start, keyCode);
			if (keyCode==1) {
				amountBuilder =  new StringBuilder("0");
				listener.onAmountInput(amountBuilder.toString());
				Log.i("da",keyCode+"//nei--");
				Log.i("da",amountBuilder.toString()+"//neizhi--" );
			}else {
				listener.onAmountInput(amountBuilder.toString());
				Log.i("da",keyCode+"//nei");
				Log.i("da",amountBuilder.toString()+"//neizhi" );
			}

		}
	}

	/**
	 * Same reset as deleteInput, but the listener is not told.
	 */
	public void resetInput(int keyCode, int start){
		if (keyCode>=1){
			amountBuilder.delete(start, keyCode);
			amountBuilder =  new StringBuilder("0");

		}
	}

	public void appendKey(String keyCode) {

		// Taken before any leading character is removed, so the checks below use the position from
		// before this key.
		int index=amountBuilder.indexOf(".");

		if (!StringUtil.isEmpty(keyCode)) {
			// With one character, "0" then "5" gives "5", while "0" then "." keeps "0" and gives
			// "0.".
			if (amountBuilder.length()==1) {
				//只有一位时，输入非小数点则去掉开头的0
				if (!keyCode.equals("."))
					if (amountBuilder.toString().startsWith("0")) {
						amountBuilder.deleteCharAt(0);
				}
				if (amountBuilder.toString().startsWith(".")) {
					amountBuilder.deleteCharAt(0);
				}
			}

			//已有小数点时不能再输入小数点
			if (amountBuilder.toString().startsWith(".")||index>=1){
				if (keyCode.equals(".")){
					return;
				}
			}
            //小数点后最多两位
			if(index!=-1&&amountBuilder.length()>1){
				int a=amountBuilder.toString().indexOf(".");
               String s= amountBuilder.toString().substring(a,amountBuilder.length());
				if (s.length()>2){
					return;
				}
			}else {
				//整数部分不超过999999且最多五位
				if (!StringUtil.isEmpty(amountBuilder.toString())){
					// The integer part is capped: "12345" then "6" is rejected, but "12345" then
					// "." gives "12345.".
					if (Integer.parseInt(amountBuilder.toString())>999999||amountBuilder.length()>=5&&!keyCode.equals(".")){
						return;
					}

				}
			}

			amountBuilder.append(keyCode);
			Logger.d("mkeycode1========" + amountBuilder.toString());
		}
		// Also called for an empty key, but not when a rule above returned early.
		listener.onAmountConfirm(amountBuilder.toString());
	}

	public void setListener(AmountInputCallback listener) {
		this.listener = listener;
	}
}
