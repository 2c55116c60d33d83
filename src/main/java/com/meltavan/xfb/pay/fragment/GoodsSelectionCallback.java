/*
 * Keeps the cart list and PayManager in step when the plus or minus control of a cart row is used.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.adapter.ItemActionListener;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 商品选择回调
 */
class GoodsSelectionCallback implements ItemActionListener {

    final GoodsSelectedFragment goodsFragment;

	GoodsSelectionCallback(GoodsSelectedFragment goodsSelectedFragment) {
		this.goodsFragment = goodsSelectedFragment;
	}

	@Override
    public void onDecrease(int position, Goods goods) {
        // 购物车中的商品数量不大于1时，移除掉该商品
        if (goodsFragment.goodsList.size() > 0 &&  goods.getCount() <= 1) {
            goodsFragment.goodsList.remove(position);
            // 刷新购物车
            goodsFragment.refreshTotal();
        }
        // Runs on every decrease, whether or not the row was removed.
        PayManager.getInstance().onOrderStateChanged(2, goods, 0);
    }

    @Override
    public void onIncrease(int position, Goods goods) {
        Logger.debug("lx已选商品==========" + goods.getPrice());
        // Same arguments GoodslistItemClickListener uses when a goods item is tapped.
        PayManager.getInstance().onOrderStateChanged(1, goods, 2);
    }
}
