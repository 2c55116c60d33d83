package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 收银数字键盘：数字和小数点交给{@link KeyboardCallback#onInput(String)}，
 * 确定键交给{@link KeyboardCallback#onConfirm(int, int)}（屏幕高度、键盘高度）
 * 
 */
public class KeyBoardViews extends LinearLayout implements View.OnClickListener {

	/** 按键，"OK" 为确定 */
	private static final String[][] KEYS = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" },
			{ ".", "0", "OK" } };

	/** 输入监听 */
	private KeyboardCallback listener;

	public KeyBoardViews(Context context) {
		this(context, null);
	}

	public KeyBoardViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (String[] row : KEYS) {
			LinearLayout rowLayout = new LinearLayout(context);
			for (String key : row) {
				TextView keyView = new TextView(context);
				keyView.setText("OK".equals(key) ? "确定" : key);
				// The tag holds the key code; "OK" is shown under a different label.
				keyView.setTag(key);
				keyView.setGravity(Gravity.CENTER);
				keyView.setTextSize(24);
				keyView.setPadding(0, 24, 0, 24);
				keyView.setOnClickListener(this);
				rowLayout.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setListener(KeyboardCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, key presses are ignored.
		if (listener == null) {
			return;
		}
		String key = (String) v.getTag();
		if ("OK".equals(key)) {
			// getHeight() is this view's laid-out height in pixels, and 0 before layout.
			listener.onConfirm(getResources().getDisplayMetrics().heightPixels, getHeight());
		} else {
			listener.onInput(key);
		}
	}
}
