/*
 * Receives the screen position of a tapped item.
 */
package com.meltavan.xfb.pay.fragment;

/**
 * 位置监听器
 */
public interface PositionListener {

    /**
     * GoodslistItemClickListener passes the tapped image's on-screen x and y.
     */
    void onLocationClick(int x, int y);
}
