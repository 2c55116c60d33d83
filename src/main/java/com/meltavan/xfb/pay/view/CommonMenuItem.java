package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 通用菜单项：左侧图标、名称，右侧的值和箭头，整行可点击
 * 
 */
public class CommonMenuItem extends LinearLayout {

	/** 右侧的值 */
	private TextView valueText;

	public CommonMenuItem(Context context) {
		this(context, null);
	}

	public CommonMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The whole row takes taps and shows pressed states.
		setClickable(true);
		ImageView iconView = new ImageView(context);
		TextView nameText = new TextView(context);
		nameText.setTextSize(16);
		nameText.setPadding(20, 0, 0, 0);
		valueText = new TextView(context);
		valueText.setPadding(0, 0, 10, 0);
		TextView arrowText = new TextView(context);
		arrowText.setText(">");
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Weight 1 on the name pushes the value and the arrow to the right edge.
		addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(arrowText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Only when built from XML; otherwise the icon and name stay empty.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuItem);
			iconView.setImageDrawable(a.getDrawable(R.styleable.CommonMenuItem_menuIcon));
			nameText.setText(a.getString(R.styleable.CommonMenuItem_menuText));
			a.recycle();
		}
	}

	/** 设置右侧的值 */
	public void setValue(String value) {
		valueText.setText(value);
	}
}
