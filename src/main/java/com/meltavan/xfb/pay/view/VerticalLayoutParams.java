/*
 * Layout params for the vertical pager's children, holding a gravity and a decor flag.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 垂直分页视图的布局参数
 * 
 */
public class VerticalLayoutParams extends ViewGroup.LayoutParams {

	/**
	 * Default params fill the parent in both directions.
	 */
	public VerticalLayoutParams() {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public VerticalLayoutParams(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray a = context.obtainStyledAttributes(attributeSet,
				VerticalViewPager.LAYOUT_ATTRS);
		// Gravity is read from the first entry of the pager's attribute set, defaulting to 0 when
		// absent.
		this.gravity = a.getInteger(0, 0);
		a.recycle();		
	}
	public int gravity;

	public boolean isDecor;
}
