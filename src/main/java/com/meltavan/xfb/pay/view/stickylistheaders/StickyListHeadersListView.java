package com.meltavan.xfb.pay.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 分组标题列表的基类，具体实现见{@link StickyListView}
 * 
 */
public class StickyListHeadersListView extends ListView {

	/**
	 * Adds nothing to ListView; it only passes the constructors through.
	 */
	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
