package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.StringUtil;

/**
 * Builds the swipe menu for each goods type row: one white "delete" button on the right.
 */
class GoodsTypeSwipeMenuCreator implements com.yanzhenjie.recyclerview.swipe.j {

	final GoodsTypeActivity activity;
	
	GoodsTypeSwipeMenuCreator(GoodsTypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.yanzhenjie.recyclerview.swipe.h leftMenu, com.yanzhenjie.recyclerview.swipe.h rightMenu, int m) {
		// 60 dp, converted to pixels for the button width.
		int width = StringUtil.dpToPx(activity, 60.0F);

        { // 添加一个按钮到右侧侧菜单
            com.yanzhenjie.recyclerview.swipe.k deleteItem = new com.yanzhenjie.recyclerview.swipe.k(activity)
                    .iw(R.drawable.goods_swipe_item_delete_bg)
                    .id("删除")
                    .ix(Color.WHITE)
                    .iy(width)
                    .iz(Color.WHITE);
            rightMenu.a(deleteItem);

        }
	}

}
