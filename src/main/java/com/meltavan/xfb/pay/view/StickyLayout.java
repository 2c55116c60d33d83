package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可折叠头部的布局：第一个子视图是头部，第二个是内容；向上拖动折叠头部，向下拖动展开
 * <p>
 * 内容在顶部时是否由本布局处理拖动，由{@link TouchInterceptor}决定
 * 
 */
public class StickyLayout extends LinearLayout {

	/** 展开 */
	private static final int STATUS_EXPANDED = 1;

	/** 折叠 */
	private static final int STATUS_COLLAPSED = 2;

	/** 头部 */
	private View header;

	/** 头部原始高度 */
	private int originalHeaderHeight;

	/** 头部当前高度 */
	private int headerHeight;

	/** 状态 */
	private int status = STATUS_EXPANDED;

	/** 头部是否固定（固定时不折叠） */
	private boolean headerSticky = true;

	/** 拖拽拦截器 */
	private TouchInterceptor touchInterceptor;

	/** 上次触摸位置 */
	private float lastY;

	/** 按下位置 */
	private float downY;

	public StickyLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// The header is taken on the first window focus, once it has been measured. Its height
		// then is the height it expands back to.
		if (hasWindowFocus && header == null && getChildCount() > 0) {
			header = getChildAt(0);
			originalHeaderHeight = header.getMeasuredHeight();
			headerHeight = originalHeaderHeight;
		}
	}

	/** 设置头部是否固定 */
	public void setHeaderSticky(boolean sticky) {
		this.headerSticky = sticky;
	}

	/** 设置拖拽拦截器 */
	public void setTouchInterceptor(TouchInterceptor interceptor) {
		this.touchInterceptor = interceptor;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Dragging is off while the header is sticky, which is the default, and before focus has
		// found the header.
		if (headerSticky || header == null) {
			return false;
		}
		boolean intercept = false;
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = y;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = y - downY;
				// A 10 px dead zone from the down point leaves taps and small moves to the
				// children.
				if (Math.abs(dy) > 10) {
					// 头部展开时向上拖折叠；内容在顶部时向下拖展开
					if (status == STATUS_EXPANDED && dy < 0) {
						intercept = true;
					} else if (touchInterceptor != null && touchInterceptor.interceptTouch(event) && dy > 0) {
						intercept = true;
					}
				}
				break;
			default:
				break;
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (headerSticky || header == null) {
			return super.onTouchEvent(event);
		}
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The header follows the finger by the change since the last event.
				// setHeaderHeight clamps the result to 0 to the original height.
				setHeaderHeight((int) (headerHeight + y - lastY));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 过半展开，否则折叠
				int target = headerHeight > originalHeaderHeight / 2 ? originalHeaderHeight : 0;
				// For example, with an original height of 200, release at 120 expands to 200 and
				// release at 100 collapses to 0.
				smoothSetHeaderHeight(headerHeight, target, 500);
				break;
			default:
				break;
		}
		// lastY is also set on down in onInterceptTouchEvent, because this method may first see
		// the gesture at a move.
		lastY = y;
		return true;
	}

	/** 平滑改变头部高度 */
	private void smoothSetHeaderHeight(int from, int to, long duration) {
		// There is one step per 10 ms, plus one. For example, 500 ms gives 51 steps, and 120 to
		// 200 moves about 1.57 px per step.
		int steps = (int) (duration / 10) + 1;
		float stepSize = (to - from) / (float) steps;
		new StickyScrollThread(this, "StickyLayout", steps, to, from, stepSize, true).start();
	}

	/** 设置头部高度 */
	public void setHeaderHeight(int height) {
		if (header == null) {
			return;
		}
		// Heights are kept between 0 and the measured original height.
		if (height < 0) {
			height = 0;
		} else if (height > originalHeaderHeight) {
			height = originalHeaderHeight;
		}
		headerHeight = height;
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		// The change goes through the layout params, and setLayoutParams asks for a new layout.
		lp.height = height;
		header.setLayoutParams(lp);
	}

	/** 平滑滚动结束（在滚动线程中调用） */
	void onScrollFinished(int height) {
		// Only a height of exactly 0 counts as collapsed.
		status = height == 0 ? STATUS_COLLAPSED : STATUS_EXPANDED;
	}
}
