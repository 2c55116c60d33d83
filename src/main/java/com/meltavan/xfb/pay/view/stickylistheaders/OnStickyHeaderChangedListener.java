package com.meltavan.xfb.pay.view.stickylistheaders;

/**
 * 固定在顶部的标题换成另一组时触发，见{@link OnStickyHeaderListener}
 * 
 */
public interface OnStickyHeaderChangedListener extends OnStickyHeaderListener {
}
