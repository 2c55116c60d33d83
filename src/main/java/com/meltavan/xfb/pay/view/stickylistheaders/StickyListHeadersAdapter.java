package com.meltavan.xfb.pay.view.stickylistheaders;

/**
 * 带分组标题的适配器，见{@link StickyHeadersAdapter}
 * 
 */
public interface StickyListHeadersAdapter extends StickyHeadersAdapter {
}
