package com.meltavan.xfb.pay.view.risenumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 滚动增长到目标值的 TextView，显示两位小数
 * 
 */
public class RiseNumberTextView extends TextView {

	/** 目标值 */
	private float number;

	/** 动画时长，毫秒 */
	private long duration = 1500;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置目标值 */
	public void setNumber(float number) {
		this.number = number;
	}

	/** 设置动画时长 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/** 开始滚动 */
	public void start() {
		// Each call builds a new animator that counts up from 0 to the current target. Setting the
		// target or duration later does not change an animation already running.
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is shown with two decimals, so 3.14159 shows as "3.14".
				setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
			}
		});
		// 结束时显示准确的目标值
		setText(String.format("%.2f", number));
		animator.start();
	}
}
