/*
 * Receives the adapter position of a tapped swipe-list row.
 */
package com.meltavan.xfb.pay.adapter;

public interface OnItemClickListener {
	
    void onItemClick(int position);
    
}
