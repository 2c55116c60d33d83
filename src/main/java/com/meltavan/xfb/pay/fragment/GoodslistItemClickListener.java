/*
 * Adds a tapped goods item to the order. It then reports where the item's image sits on screen, so
 * the listener can react at that point.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.Goods;

class GoodslistItemClickListener implements AdapterView.OnItemClickListener {
    final GoodslistFragment goodslistFragment;

	GoodslistItemClickListener(GoodslistFragment argGoodslistFragment) {
		this.goodslistFragment = argGoodslistFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        ImageView itemImage = (ImageView) view.findViewById(R.id.image);
        Goods goods = (Goods) goodslistFragment.goodsItems.get(pos);
        // The order update happens before the position is reported.
        PayManager.getInstance().onOrderStateChanged(1, goods, 2);
        // 把点击项图片的屏幕位置通知给监听器
        int[] location = new int[2];
        // getLocationOnScreen fills x into index 0 and y into index 1; an image drawn at 120,480
        // reports onLocationClick(120, 480).
        itemImage.getLocationOnScreen(location);
        goodslistFragment.itemSelectListener.onLocationClick(location[0], location[1]);
    }
}
