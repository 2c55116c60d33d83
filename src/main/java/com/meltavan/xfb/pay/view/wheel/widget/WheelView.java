package com.meltavan.xfb.pay.view.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.meltavan.xfb.pay.view.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 滚轮选择器：竖直排列若干行，中间一行为当前项；上下拖动滚动，松手后停在最近的一行
 * 
 */
public class WheelView extends View {

	/** 数据 */
	private ArrayWheelAdapter adapter;

	/** 可见行数 */
	private int visibleItems = 5;

	/** 当前项 */
	private int currentItem = 0;

	/** 拖动偏移，像素 */
	private float scrollOffset;

	/** 上次触摸位置 */
	private float lastY;

	/** 按下位置 */
	private float downY;

	/** 当前项改变监听 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	/** 普通行画笔 */
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 当前行画笔 */
	private Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 分隔线画笔 */
	private Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		scrollOffset = 0;
		// Clamps the current row into the new data without notifying listeners. An empty or null
		// adapter leaves it at 0.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Only the measured height depends on this. Rows are not redrawn until the next layout pass.
	 */
	public void setVisibleItems(int count) {
		this.visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前项，改变时通知监听 */
	public void setCurrentItem(int index) {
		// With no rows this does nothing, so the offset and the current row stay as they were.
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		// Listeners fire only on a real change. Setting the same row again just clears the drag
		// offset.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		scrollOffset = 0;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** 行高 */
	private int getItemHeight() {
		// A row is twice the font height, which leaves half a text height of space above and below
		// the text.
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return (int) ((fm.descent - fm.ascent) * 2);
	}

	/**
	 * Height fits exactly visibleItems rows plus padding, e.g. 5 rows of 40 px is 200 px. Width
	 * takes whatever the parent allows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Shifts from a row's centre line to the text baseline, so the glyphs sit vertically
		// centred in the row.
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// Draws one extra row beyond each edge so rows sliding in during a drag are visible. For 5
		// visible rows, i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			// scrollOffset moves every row together, and row 0 is always the current row.
			float y = centerY + i * itemHeight + scrollOffset;
			canvas.drawText(adapter.getItemText(index).toString(), centerX, y + baseline,
					i == 0 ? currentPaint : textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no rows the gesture is declined, so no later MOVE or UP events arrive here.
		if (getItemsCount() == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				downY = lastY;
				// Keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Example with itemHeight 40: a 50 px drag down gives offset 50 > 20, so the
				// offset becomes 10 and the current row moves up by one.
				scrollOffset += event.getY() - lastY;
				lastY = event.getY();
				// 每拖过一行，当前项移动一行
				while (scrollOffset > itemHeight / 2f && currentItem > 0) {
					// At the first or last row the loop stops, and the offset may grow past half a
					// row without changing the row.
					scrollOffset -= itemHeight;
					setCurrentItemKeepOffset(currentItem - 1);
				}
				while (scrollOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
					scrollOffset += itemHeight;
					setCurrentItemKeepOffset(currentItem + 1);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A move of less than a quarter row counts as a tap. This also applies to
				// ACTION_CANCEL.
				if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
					// 点击上下的行时选中那一行
					int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
					// Example: height 200, itemHeight 40, tap at y 175 gives round(75 / 40) = 2
					// rows down. setCurrentItem clamps the result.
					setCurrentItem(currentItem + rows);
				} else {
					// A drag snaps back to the current row at once, with no animation.
					scrollOffset = 0;
					invalidate();
				}
				break;
			default:
				break;
		}
		// Every event after DOWN is consumed, so views behind never see this gesture.
		return true;
	}

	/** 拖动中改变当前项，不清除偏移 */
	private void setCurrentItemKeepOffset(int index) {
		// setCurrentItem clears the offset. It is put back so the rows keep following the finger,
		// while listeners are already told mid-drag.
		float offset = scrollOffset;
		setCurrentItem(index);
		scrollOffset = offset;
	}
}
