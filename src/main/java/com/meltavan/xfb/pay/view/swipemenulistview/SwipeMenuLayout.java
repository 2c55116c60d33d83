package com.meltavan.xfb.pay.view.swipemenulistview;

import java.util.List;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 一行：内容占满宽度，菜单排在内容右侧，向左滑动时露出菜单
 * 
 */
class SwipeMenuLayout extends FrameLayout {

	/** 内容 */
	View contentView;

	/** 菜单视图 */
	LinearLayout menuView;

	/** 菜单 */
	SwipeMenu menu;

	/** 行在适配器中的位置 */
	int position;

	/** 菜单宽度 */
	private int menuWidth;

	SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(context);
		this.menu = menu;
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		menuView.setBackgroundColor(Color.rgb(0xF9, 0x3F, 0x25));
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			ImageView itemView = new ImageView(context);
			itemView.setScaleType(ImageView.ScaleType.CENTER);
			if (item.getIcon() != 0) {
				itemView.setImageResource(item.getIcon());
			}
			itemView.setOnClickListener(new SwipeMenuItemClickListener(listView, this, i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
					ViewGroup.LayoutParams.MATCH_PARENT));
			// The menu width is the sum of the item widths, for example 120 + 150 = 270.
			menuWidth += item.getWidth();
		}
		addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		// Content is inserted at index 0 so the menu stays the last child.
		setContentView(contentView);
	}

	/** 换上新的内容视图 */
	void setContentView(View view) {
		// The same view needs no remove and re-add.
		if (contentView == view) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	int getMenuWidth() {
		return menuWidth;
	}

	/** 是否已打开 */
	boolean isOpen() {
		// Any leftward scroll counts as open, even a partial one.
		return getScrollX() > 0;
	}

	/** 滑动到 x（0 关闭，菜单宽度为全开） */
	void swipeTo(int x) {
		// Clamped to [0, menuWidth]. With a width of 270, x = 300 gives 270 and x = -20 gives 0.
		scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
	}

	/** 关闭菜单 */
	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Row height comes from the content alone, and the menu is forced to that height.
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		contentView.layout(0, 0, width, height);
		// The menu sits just past the right edge. scrollTo on this layout slides it into view.
		menuView.layout(width, 0, width + menuWidth, height);
	}
}
