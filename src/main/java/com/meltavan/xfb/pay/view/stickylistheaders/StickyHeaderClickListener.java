package com.meltavan.xfb.pay.view.stickylistheaders;

import android.view.View;

/**
 * 分组标题点击，转给列表的{@link OnHeaderClickListener}
 * 
 */
class StickyHeaderClickListener implements View.OnClickListener {

	final StickyListView listView;

	final int position;

	final long headerId;

	final boolean sticky;

	/**
	 * Position, group id and the sticky flag are fixed when the listener is built.
	 */
	StickyHeaderClickListener(StickyListView listView, int position, long headerId, boolean sticky) {
		this.listView = listView;
		this.position = position;
		this.headerId = headerId;
		this.sticky = sticky;
	}

	@Override
	public void onClick(View v) {
		// The list's listener is read at click time, so it can be set later. With none set, the
		// click does nothing.
		if (listView.headerClickListener != null) {
			listView.headerClickListener.onHeaderClick(listView, v, position, headerId, sticky);
		}
	}
}
