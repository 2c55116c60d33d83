package com.meltavan.xfb.pay.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.meltavan.xfb.pay.view.OnRefreshListener;
import com.meltavan.xfb.pay.view.XListView;

/**
 * 可下拉刷新、上拉加载的列表，每一行向左滑动露出{@link SwipeMenuCreator}创建的菜单
 * 
 */
public class SwipeMenuListView extends XListView {

	/** 菜单创建者 */
	SwipeMenuCreator menuCreator;

	/** 菜单项点击监听 */
	OnMenuItemClickListener menuItemClickListener;

	/** 是否可滚动，不可滚动时展开全部行 */
	private boolean scrollEnabled = true;

	/** 按下位置 */
	private float downX, downY;

	/** 按下时行已滑开的距离 */
	private int downScrollX;

	/** 正在滑动的行 */
	private SwipeMenuLayout touchLayout;

	/** 是否在横向滑动 */
	private boolean swiping;

	/** 判定为滑动的最小距离 */
	private int touchSlop;

	public SwipeMenuListView(Context context) {
		super(context);
		// Movement below this slop is not treated as a swipe.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	/** 同 setRefreshListener */
	public void setListViewListener(OnRefreshListener listener) {
		setRefreshListener(listener);
	}

	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!scrollEnabled) {
			// A huge AT_MOST height makes ListView measure every row. Shifting right by 2 keeps
			// the size within MeasureSpec's 30 size bits.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 记录按下的行，关闭其他已滑开的行 */
	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		SwipeMenuLayout layout = null;
		int position = pointToPosition((int) downX, (int) downY);
		if (position != INVALID_POSITION) {
			// pointToPosition returns a list position, and subtracting the first visible one gives
			// the child index.
			View child = getChildAt(position - getFirstVisiblePosition());
			if (child instanceof SwipeMenuLayout) {
				layout = (SwipeMenuLayout) child;
			}
		}
		// Pressing another row or empty space closes the row that was open before.
		if (touchLayout != null && touchLayout != layout && touchLayout.isOpen()) {
			touchLayout.close();
		}
		touchLayout = layout;
		// Remembering the current offset lets a drag continue from an already open menu.
		downScrollX = layout == null ? 0 : layout.getScrollX();
	}

	/** 横向移动超过阈值时开始滑动 */
	private boolean checkSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// A swipe starts only when horizontal movement passes the slop and beats vertical
		// movement. Rows without a menu never swipe.
		if (!swiping && touchLayout != null && touchLayout.getMenuWidth() > 0
				&& Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
			swiping = true;
		}
		return swiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The press is recorded here, before a child can consume the gesture.
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (checkSwipe(ev)) {
					return true;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onDown(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (checkSwipe(ev)) {
					// For example, starting at 0 and dragging 100 px left gives 100. Starting
					// fully open at 270 and dragging 50 px right gives 220.
					touchLayout.swipeTo((int) (downScrollX + downX - ev.getX()));
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					// 滑开超过一半则全开，否则关闭
					if (touchLayout.getScrollX() > touchLayout.getMenuWidth() / 2) {
						touchLayout.swipeTo(touchLayout.getMenuWidth());
					} else {
						touchLayout.close();
					}
					swiping = false;
					// ListView gets CANCEL instead of UP, so the swipe does not also become a
					// click or a fling.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
