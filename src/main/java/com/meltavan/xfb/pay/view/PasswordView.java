package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：6 个方格，每输入一位显示一个圆点，输满 6 位时通知{@link InputCallback}
 * 
 */
public class PasswordView extends EditText {

	/** 密码位数 */
	private static final int PASSWORD_LENGTH = 6;

	/** 边框画笔 */
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 圆点画笔 */
	private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 输满时的回调 */
	private InputCallback listener;

	public PasswordView(Context context) {
		this(context, null);
	}

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		borderPaint.setColor(Color.LTGRAY);
		dotPaint.setColor(Color.BLACK);
		// Numeric input with the password variation brings up the number keyboard.
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// Input is capped at 6 characters, so there is never more text than cells.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		setCursorVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This fires on every change that leaves exactly 6 characters, including text set
				// back to a full value.
				if (s.length() == PASSWORD_LENGTH && listener != null) {
					listener.onInput(s.toString());
				}
			}
		});
	}

	/** 设置输满时的回调 */
	public void setListener(InputCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不画文字，只画方格和圆点
		int width = getWidth();
		int height = getHeight();
		// The width is split into 6 equal cells. For example, 300 px wide gives 50 px cells.
		float cell = (float) width / PASSWORD_LENGTH;
		// The border is inset by 1 px, so the 2 px stroke is not half clipped at the edges.
		canvas.drawRect(1, 1, width - 1, height - 1, borderPaint);
		for (int i = 1; i < PASSWORD_LENGTH; i++) {
			canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
		}
		int length = getText() == null ? 0 : getText().length();
		// The radius is a sixth of the smaller of cell width and height. For example, 50 by 40
		// gives about 6.7 px.
		float radius = Math.min(cell, height) / 6;
		for (int i = 0; i < length; i++) {
			canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, dotPaint);
		}
	}
}
