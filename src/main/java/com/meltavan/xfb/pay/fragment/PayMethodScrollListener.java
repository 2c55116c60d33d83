package com.meltavan.xfb.pay.fragment;

import android.view.ViewTreeObserver;

/**
 * On each global layout pass, passes the scroll view's current vertical offset to
 * PayMethodFragment.onScrollChanged.
 */
class PayMethodScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PayMethodFragment fragment;

	PayMethodScrollListener(PayMethodFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		fragment.onScrollChanged(fragment.scrollView.getScrollY());
	}
}
