package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：页面横向排列后整体转成纵向，触摸的横纵坐标互换
 * 
 */
public class VerticalViewPager extends ViewPager {

	/** 子视图布局属性：0 为 layout_gravity */
	static final int[] LAYOUT_ATTRS = new int[] { android.R.attr.layout_gravity };

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewPager still lays pages side by side. translationX cancels that shift and
		// translationY moves the page by its height, so position -1 sits one page above.
		setPageTransformer(true, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// 抵消横向位移，改为纵向位移
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(page.getHeight() * position);
			}
		});
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/** 交换触摸事件的横纵坐标 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Each axis is scaled by the view's size. For example, in a 1080x1920 view the point (540,
		// 480) becomes (270, 960).
		ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swapping twice restores the original coordinates, so children that get this event after
		// interception see the unswapped values.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * 保存的状态：当前页和适配器状态
	 */
	public static class SavedState extends AbsSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new VerticalSavedStateCreator());

		/** 当前页 */
		int position;

		/** 适配器状态 */
		Parcelable adapterState;

		/** 类加载器 */
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			// Read order must match writeToParcel: position first, then adapterState.
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
