package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView，滚动时通知{@link ScrollCallback}
 * 
 */
public class ObservableScrollView extends ScrollView {

	/** 滚动回调 */
	private ScrollCallback callback;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置滚动回调 */
	public void setScrollCallback(ScrollCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callback != null) {
			// Only the vertical offset is reported.
			callback.onScrollChanged(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (callback != null) {
			// Start is reported on touch down, and end on up or cancel. Other actions, including
			// extra-finger pointer actions, fall to default.
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					callback.onScrollStart();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					callback.onScrollEnd();
					break;
				default:
					break;
			}
		}
		// The event always goes on to ScrollView, so the callbacks never block scrolling.
		return super.onTouchEvent(ev);
	}
}
