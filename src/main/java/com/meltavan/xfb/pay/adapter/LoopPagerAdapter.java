/*
 * In loop mode the adapter reports Integer.MAX_VALUE pages and maps each position to a view by
 * position modulo the list size, so one view object serves many positions. Whether destroyed pages
 * are removed depends only on the loop flag.
 */
package com.meltavan.xfb.pay.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of views. With loop on, the pages repeat without end.
 */
public class LoopPagerAdapter extends PagerAdapter {

	private List views;
	private boolean loop;

	public LoopPagerAdapter(List views, boolean loop) {
		this.views = views;
		this.loop = loop;
	}

	@Override
	public int getCount() {
		if (views == null) {
			return 0;
		}
		// With loop on, a single view still reports a count of 1, so that page does not scroll.
		return loop && views.size() > 1 ? Integer.MAX_VALUE : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by the view object itself, which instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 views, position 7 maps to view 7 % 3 = 1.
		View view = (View) views.get(position % views.size());
		// A looped view may still hang on the pager from an earlier position.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A looped view may already serve another live position, so it stays until reused.
		if (!loop) {
			container.removeView((View) object);
		}
	}
}
