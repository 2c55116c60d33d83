package com.meltavan.xfb.pay.view.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分组标题列表：每组第一行上方显示标题，滚动时当前组的标题固定在顶部，被下一组标题推上去
 * 
 */
public class StickyListView extends StickyListHeadersListView {

	/** 适配器 */
	private StickySectionAdapter sectionAdapter;

	/** 标题点击监听 */
	OnHeaderClickListener headerClickListener;

	/** 顶部标题改变监听 */
	private OnStickyHeaderListener stickyHeaderListener;

	/** 标题是否固定在顶部 */
	private boolean headersSticky = true;

	/** 列表内容是否画在固定标题下面 */
	private boolean drawingUnderHeader = true;

	/** 固定在顶部的标题 */
	private View stickyHeader;

	/** 固定标题的编号 */
	private long stickyHeaderId = -1;

	/** 固定标题对应的行 */
	private int stickyPosition = -1;

	/** 固定标题的上边（被推上去时为负） */
	private int stickyTop;

	/** 按下位置，用来判断点击固定标题 */
	private float downX, downY;

	public StickyListView(Context context) {
		super(context);
	}

	public StickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置带分组标题的适配器 */
	public void setStickyAdapter(StickyHeadersAdapter adapter) {
		sectionAdapter = new StickySectionAdapter(adapter, this);
		stickyHeader = null;
		// Clearing the header view and id forces the first group of the new adapter to be rebuilt
		// and reported.
		stickyHeaderId = -1;
		setAdapter(sectionAdapter);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		this.headerClickListener = listener;
	}

	public void setOnStickyHeaderListener(OnStickyHeaderListener listener) {
		this.stickyHeaderListener = listener;
	}

	public void setHeadersSticky(boolean sticky) {
		this.headersSticky = sticky;
		invalidate();
	}

	public void setDrawingUnderHeader(boolean drawingUnderHeader) {
		this.drawingUnderHeader = drawingUnderHeader;
		invalidate();
	}

	/** 移除底部视图 */
	public void removeFooter(View footer) {
		removeFooterView(footer);
	}

	/** 算出顶部应固定哪一组的标题，没有时为 null */
	private void updateStickyHeader() {
		// This is the position in the adapter. It is negative while a list header view is at the
		// top, and then no header is pinned.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!headersSticky || sectionAdapter == null || position < 0 || position >= sectionAdapter.getCount()
				|| getChildCount() == 0) {
			stickyPosition = -1;
			return;
		}
		// 首行就是组的开头并且完全露出时，标题在行里，不用固定
		View first = getChildAt(0);
		// The row's own header is still fully on screen, so drawing a pinned copy would show it
		// twice.
		if (sectionAdapter.isSectionStart(position) && first.getTop() >= getPaddingTop()) {
			stickyPosition = -1;
			return;
		}
		long headerId = sectionAdapter.adapter.getHeaderId(position);
		// The header view is rebuilt and reported only when the group changes. The old view is
		// passed in for reuse.
		if (stickyHeader == null || headerId != stickyHeaderId) {
			stickyHeader = sectionAdapter.adapter.getHeaderView(position, stickyHeader, this);
			// It takes the list's full width and its own height. It is laid out at 0,0 because it
			// is placed with a canvas translate.
			stickyHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
			stickyHeaderId = headerId;
			if (stickyHeaderListener != null) {
				stickyHeaderListener.onStickyHeaderChanged(this, stickyHeader, position, headerId);
			}
		}
		stickyPosition = position;
		stickyTop = getPaddingTop();
		// 下一组的开头顶上来时，把标题推上去
		if (getChildCount() > 1 && position + 1 < sectionAdapter.getCount()
				&& sectionAdapter.isSectionStart(position + 1)) {
			int nextTop = getChildAt(1).getTop();
			// For example, with a header height of 40, padding 0 and the next group's row at top
			// 30, stickyTop becomes -10.
			if (nextTop < stickyTop + stickyHeader.getHeight()) {
				stickyTop = nextTop - stickyHeader.getHeight();
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// This is recomputed on every draw, so scrolling moves or swaps the pinned header.
		updateStickyHeader();
		if (stickyPosition < 0) {
			super.dispatchDraw(canvas);
			return;
		}
		if (drawingUnderHeader) {
			super.dispatchDraw(canvas);
		} else {
			canvas.save();
			// Rows are clipped below the pinned header's bottom edge, so none show through it.
			canvas.clipRect(0, stickyTop + stickyHeader.getHeight(), getWidth(), getHeight());
			super.dispatchDraw(canvas);
			canvas.restore();
		}
		// The header is drawn after the children so it stays on top.
		canvas.save();
		canvas.translate(0, stickyTop);
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 点在固定标题上时当作点击标题，不交给下面的行
		if (stickyPosition >= 0 && stickyHeader != null) {
			// The hit band is [stickyTop, stickyTop + height), and it follows the header while it
			// is pushed up.
			boolean inHeader = ev.getY() >= stickyTop && ev.getY() < stickyTop + stickyHeader.getHeight();
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = ev.getX();
					downY = ev.getY();
					if (inHeader) {
						// Consuming DOWN keeps the rows underneath from starting a press or a
						// scroll.
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
					// Movement must stay under 20 px on both axes to count as a click.
					if (inHeader && Math.abs(ev.getX() - downX) < 20 && Math.abs(ev.getY() - downY) < 20) {
						new StickyHeaderClickListener(this, stickyPosition, stickyHeaderId, true).onClick(stickyHeader);
						return true;
					}
					break;
				default:
					break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
