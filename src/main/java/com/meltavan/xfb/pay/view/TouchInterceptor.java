package com.meltavan.xfb.pay.view;

import android.view.MotionEvent;

/**
 * 拖拽拦截器
 * 
 */
public interface TouchInterceptor
{
	/**
	 * 拦截触摸事件
	 * 
	 * @return 拦截触摸事件
	 * @param event
	 *            移动事件
	 */
	boolean interceptTouch(MotionEvent event);
}
