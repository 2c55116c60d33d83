package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的 ExpandableListView：标题视图由{@link ViewProvider}提供，滚动时填入当前展开分组的内容
 * 
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/** 标题视图提供者 */
	private ViewProvider provider;

	/** 固定的标题视图 */
	private View headerView;

	/** 标题是否显示 */
	private boolean headerVisible;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置标题视图提供者 */
	public void setHeaderViewProvider(ViewProvider provider) {
		this.provider = provider;
		// The header view is fetched once, here. This view also becomes its own scroll listener,
		// replacing any set before.
		headerView = provider.getView();
		setOnScrollListener(this);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is not added as a list child, so it is measured and laid out by hand.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// The header is pinned at the top-left, over the list rows.
			headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null && headerVisible) {
			// It is drawn after the rows, so it covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (provider == null) {
			return;
		}
		// This splits the flat position of the first visible row into group and child parts.
		long packed = getExpandableListPosition(firstVisibleItem);
		int group = getPackedPositionGroup(packed);
		// 只有展开的分组在顶部时才固定它的标题
		headerVisible = group >= 0 && isGroupExpanded(group)
				&& getPackedPositionType(packed) != PACKED_POSITION_TYPE_NULL
				&& !(getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0) != null
						&& getChildAt(0).getTop() >= 0);
		// The header is hidden when the top row is the group row itself with its top not scrolled
		// off. The provider gets the group index, or -1 when hidden.
		provider.attachView(headerView, headerVisible ? group : -1);
		if (headerVisible) {
			// The header is re-measured at the list's exact width with free height, since its
			// content may have just changed.
			measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
		}
		invalidate();
	}
}
