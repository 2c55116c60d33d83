/*
 * List adapter that shows the fragment's goods items as name and price rows. It reads goodsItems
 * directly from the fragment, so it sees any change to that list. It reuses row views through a
 * GoodsViewHolder kept in each view's tag.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.Goods;
import com.meltavan.xfb.pay.util.StringUtil;

/**
 * 商店商品列表界面的适配器
 */
class GoodslistAdapter extends BaseAdapter {
    final GoodslistFragment goodslistFragment;

	GoodslistAdapter(GoodslistFragment argGoodslistFragment) {
		this.goodslistFragment = argGoodslistFragment;
	}

	@Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never reached for it.
        return goodslistFragment.goodsItems == null ? 0 : goodslistFragment.goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodslistFragment.goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // A new row is inflated, with its text views looked up once and cached in the tag.
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = View.inflate(goodslistFragment.activity, R.layout.item_goods, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its cached holder.
            holder = (GoodsViewHolder) convertView.getTag();
        }

        Goods goods = (Goods) goodslistFragment.goodsItems.get(position);
        holder.nameView.setText(goods.getName());
        // The price is formatted by StringUtil and prefixed with the yuan sign.
        holder.priceView.setText("¥" + StringUtil.formatAmount(goods.getPrice()));
        return convertView;
    }
}
