package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 现金收款数字键盘：数字和小数点交给{@link ValueResultListener#onValueSet(String)}，
 * 删除键删一位（onReset），长按删除键交给{@link ProceedChecker}（清空）
 * 
 */
public class CashPayKeyBoardView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	/** 按键，"D" 为删除 */
	private static final String[][] KEYS = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" },
			{ ".", "0", "D" } };

	/** 输入监听 */
	private ValueResultListener inputListener;

	/** 长按删除监听 */
	private ProceedChecker deleteListener;

	public CashPayKeyBoardView(Context context) {
		this(context, null);
	}

	public CashPayKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (String[] row : KEYS) {
			LinearLayout rowLayout = new LinearLayout(context);
			for (String key : row) {
				TextView keyView = new TextView(context);
				keyView.setText("D".equals(key) ? "删除" : key);
				// The tag holds the key code, so onClick reads "D" although the label differs.
				keyView.setTag(key);
				keyView.setGravity(Gravity.CENTER);
				keyView.setTextSize(24);
				keyView.setPadding(0, 24, 0, 24);
				keyView.setOnClickListener(this);
				if ("D".equals(key)) {
					keyView.setOnLongClickListener(this);
				}
				// Zero width with weight 1 gives three equal columns.
				rowLayout.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setInputListener(ValueResultListener inputListener) {
		this.inputListener = inputListener;
	}

	public void setDeleteListener(ProceedChecker deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(View v) {
		// Without an input listener, key presses are ignored.
		if (inputListener == null) {
			return;
		}
		String key = (String) v.getTag();
		if ("D".equals(key)) {
			inputListener.onReset();
		} else {
			inputListener.onValueSet(key);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no click follows. With no listener, or when
		// canProceed is false, the release also fires onReset.
		return deleteListener != null && deleteListener.canProceed();
	}
}
