/*
 * Builds the swipe menu for a goods type row. Only the right menu gets an item: a 删除 button with
 * white text on the goods_swipe_item_delete_bg background, 60 dp wide. The left menu is left
 * empty, so only the right side of a row offers an action.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.StringUtil;

class GoodsTypeSwipeMenuCreator implements com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator {

	final GoodsTypeActivity activity;
	
	GoodsTypeSwipeMenuCreator(GoodsTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCreateMenu(com.yanzhenjie.recyclerview.swipe.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.swipe.SwipeMenu rightMenu, int m) {
		// The 60 dp width is turned into pixels through StringUtil.dpToPx before it is given to
		// the menu item.
		int width = StringUtil.dpToPx(activity, 60.0F);

        { // 添加一个按钮到右侧侧菜单
            com.yanzhenjie.recyclerview.swipe.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(activity)
                    .setBackgroundDrawable(R.drawable.goods_swipe_item_delete_bg)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(Color.WHITE);
            rightMenu.addMenuItem(deleteItem);

        }
	}

}
