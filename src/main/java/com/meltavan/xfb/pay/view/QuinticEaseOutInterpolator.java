/*
 * Decelerating interpolator: progress t becomes (t − 1)^5 + 1, so motion starts fast and flattens
 * as it nears 1.
 */
package com.meltavan.xfb.pay.view;

import android.view.animation.Interpolator;

/**
 * 减速插值器
 * 
 */
final class QuinticEaseOutInterpolator implements Interpolator {
	
	/**
	 * 创建<code>QuinticEaseOutInterpolator</code>对象
	 */
	QuinticEaseOutInterpolator() {
	}

	@Override
	public float getInterpolation(float t) 
	{
		// Quintic ease-out: 0 maps to 0 and 1 to 1, while 0.5 gives 0.96875.
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}
	
}
