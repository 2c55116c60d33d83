/*
 * Handles taps on swipe menu buttons. The open menu is closed first. A tap with direction -1,
 * whose toast names the right menu, removes that row from items, refreshes the whole adapter and
 * toasts the row and button positions. A tap with direction 1 only shows the toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.Toast;

class GoodsTypeSwipeMenuItemClickListener implements com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener {

	final GoodsTypeActivity activity;
	
	GoodsTypeSwipeMenuItemClickListener(GoodsTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(com.yanzhenjie.recyclerview.swipe.Closeable menuBridge, int adapterPosition, int menuPosition, int direction) {

        menuBridge.smoothCloseMenu();

        if (direction == -1) {
            activity.items.remove(adapterPosition);
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity, "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
        } else if (direction == 1) {
            Toast.makeText(activity, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
        }
    }

}
