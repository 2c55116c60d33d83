package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的 GridView，可放在 ScrollView 中
 * 
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，所有行都展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The height spec built above stays within the 30 size bits of a MeasureSpec. AT_MOST with
		// that size lets every row be measured, not just one screen.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
