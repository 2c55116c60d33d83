/*
 * Drag-to-reorder handler for the goods type list. It swaps the two positions in activity.items,
 * tells the adapter the item moved and returns true to accept the move. Swipe dismissal does
 * nothing.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.Collections;

class GoodsTypeItemTouchListener implements com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener {

	final GoodsTypeActivity activity;
	
	GoodsTypeItemTouchListener(GoodsTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// 数据交换。
        Collections.swap(activity.items, fromPosition, toPosition);
        // 移动Item。
        activity.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

	@Override
    public void onItemDismiss(int position) {
		
    }

}
