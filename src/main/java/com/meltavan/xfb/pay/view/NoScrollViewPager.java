package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指滑动翻页的 ViewPager，只能通过 setCurrentItem 切换
 * 
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepting leaves touches to the child pages.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Drags are ignored, so pages change only from code.
		return false;
	}

	/**
	 * Only the one-argument overload is forced to skip the animation. setCurrentItem(item, true)
	 * still animates.
	 */
	@Override
	public void setCurrentItem(int item) {
		// 不要翻页动画
		super.setCurrentItem(item, false);
	}
}
