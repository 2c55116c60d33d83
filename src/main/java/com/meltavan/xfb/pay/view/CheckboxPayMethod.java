package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 支付方式选项：图标、名称和右侧的勾选标志
 * 
 */
public class CheckboxPayMethod extends LinearLayout {

	/** 名称 */
	private TextView nameText;

	/** 勾选标志 */
	private ImageView checkView;

	/** 是否选中 */
	private boolean checked;

	public CheckboxPayMethod(Context context) {
		this(context, null);
	}

	public CheckboxPayMethod(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		ImageView iconView = new ImageView(context);
		nameText = new TextView(context);
		nameText.setTextSize(16);
		nameText.setPadding(20, 0, 0, 0);
		checkView = new ImageView(context);
		checkView.setImageResource(android.R.drawable.checkbox_on_background);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		if (attrs != null) {
			// Only when built from XML; built from code, the icon and name stay empty.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckboxPayMethod);
			iconView.setImageDrawable(a.getDrawable(R.styleable.CheckboxPayMethod_payIcon));
			nameText.setText(a.getString(R.styleable.CheckboxPayMethod_payName));
			// A TypedArray must be recycled after use.
			a.recycle();
		}
		// Starts unchecked, so the tick is hidden at first.
		setChecked(false);
	}

	/** 设置是否选中 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		// INVISIBLE, not GONE, keeps the tick's space so the name does not shift.
		checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		// The selected state lets a state-list background follow the check.
		setSelected(checked);
	}

	/** 是否选中 */
	public boolean isChecked() {
		return checked;
	}
}
