package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 注册步骤条：注册 → 实名认证 → 绑定银行卡
 * 
 */
public class RegisterView extends LinearLayout {

	/** 步骤名称 */
	private static final String[] STEPS = { "注册", "实名认证", "绑定银行卡" };

	public RegisterView(Context context) {
		this(context, null);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < STEPS.length; i++) {
			TextView step = new TextView(context);
			// Steps after the first get an arrow prefix, giving "注册 → 实名认证 → 绑定银行卡" in one row.
			step.setText(i == 0 ? STEPS[i] : " → " + STEPS[i]);
			step.setPadding(0, 20, 0, 20);
			addView(step, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
